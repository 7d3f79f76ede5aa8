package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a picked image's Uri.
 */
public class UriPathUtil {

    /** The path of a file Uri, or MediaStore's data column of a content Uri; null when there is none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already holds the path.
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            // No other scheme is looked up.
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // A missing DATA column throws, and like any other runtime failure of the query it
            // ends as null.
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
