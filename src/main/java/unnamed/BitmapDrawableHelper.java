package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Wraps the strips that the 3D shapes cut into drawables for their views' backgrounds.
 */
public class BitmapDrawableHelper {

    public static BitmapDrawable createDrawable(Bitmap bitmap, Context context) {
        // Passing the resources gives the drawable the screen's density.
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
