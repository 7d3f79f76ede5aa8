package unnamed;

import android.graphics.Bitmap;

/**
 * Told the cut image once a crop is done, or that it failed.
 */
public interface CropCallback {
    /**
     * onSuccess receives the cut bitmap; onError carries no cause.
     */
    void onSuccess(Bitmap cropped);

    void onError();
}
