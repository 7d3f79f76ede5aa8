/*
 * Stand-in for the device's media provider, which Robolectric, the app's host here, does not
 * have. Android hands a camera intent's file:// output to it to scan (for apps that target an SDK
 * below 30); this one indexes nothing and answers with the file's own Uri.
 */
package apphost;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class MediaProvider extends ContentProvider {

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Gives null, unlike the device's media provider, which answers queries with a Cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
