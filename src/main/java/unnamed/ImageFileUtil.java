package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Makes the file that the camera writes its photo to.
 */
public class ImageFileUtil {

    /** A new, uniquely named .jpg file in external storage's pictures folder. */
    public static File createImageFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // An existing folder is used as it is; a failed mkdirs becomes an IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Locale.US keeps the digits ASCII whatever the device locale.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile adds a random part, so two calls within the same second still get
        // distinct files.
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
    }
}
