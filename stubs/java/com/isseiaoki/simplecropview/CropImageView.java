/*
 * Stand-in for SimpleCropView's CropImageView, a library that no registry here serves. It keeps
 * to what Crop_activity calls: it shows the photo, turns it, and cuts the centred square of it,
 * or the circle inside that square, then writes the cut to the given file.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.CropCallback;
import unnamed.SaveCallback;

public class CropImageView extends ImageView {

    public enum CropMode {
        SQUARE, CIRCLE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap shown;
    private CropMode cropMode = CropMode.SQUARE;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        shown = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public void rotateImage(RotateDegrees rotation) {
        if (shown == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation.degrees);
        setImageBitmap(Bitmap.createBitmap(shown, 0, 0, shown.getWidth(), shown.getHeight(), matrix, true));
    }

    /**
     * Cuts the image as it is shown now, hands the cut to cropCallback, then writes it as a PNG
     * to the file behind saveUri and hands that Uri to saveCallback.
     */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        // Crops and calls back on the calling thread, unlike SimpleCropView, which crops in the
        // background and posts its callbacks.
        Bitmap cropped;
        try {
            cropped = cut(shown, cropMode);
        } catch (RuntimeException e) {
            cropCallback.onError();
            return;
        }
        cropCallback.onSuccess(cropped);
        // A content Uri fails here; SimpleCropView writes through the ContentResolver.
        try (OutputStream out = new FileOutputStream(saveUri.getPath())) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            saveCallback.onError();
            return;
        }
        saveCallback.onSuccess(saveUri);
    }

    private static Bitmap cut(Bitmap image, CropMode mode) {
        int side = Math.min(image.getWidth(), image.getHeight());
        int[] pixels = new int[side * side];
        image.getPixels(pixels, 0, side, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
        if (mode == CropMode.CIRCLE) {
            float radius = side / 2f;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    float dx = x + 0.5f - radius;
                    float dy = y + 0.5f - radius;
                    if (dx * dx + dy * dy > radius * radius) {
                        pixels[y * side + x] = 0;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
    }
}
