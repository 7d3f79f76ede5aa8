/*
 * Host fix for Robolectric, the app's host here: its own MediaStore.Images.Media.getBitmap hands
 * back a blank 100 x 100 bitmap whatever the Uri. This one does what the device does: it decodes
 * the image that the ContentResolver opens for the Uri.
 */
package apphost;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class MediaImagesShadow {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
