/*
 * Lays four equal columns over a caller's RelativeLayout and fills them from one quarter-width
 * vertical strip of a source bitmap. The first two columns show the strip mirrored left-to-right
 * and the last two show it unmirrored, each beneath an overlay picture. Construction builds the
 * containers and image views and stores them in static fields. The static Update method and the
 * drag listener both re-crop the strip at the static offset incr and replace all four backgrounds.
 * Update has a visible effect only after a constructor has run, and each new instance overwrites
 * the state earlier ones used.
 */
package destiny.mirrorcamera.threeD_mirror;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import destiny.mirrorcamera.R;

import unnamed.BitmapDrawableHelper;

public class Shapes_M8 extends View {
    LinearLayout relativeLayout, left_one, right_one;
    /**
     * Static so that Update and the listener can reach them; in this layout these two containers
     * hold the mirrored strip.
     */
    static LinearLayout left, right;
    static Bitmap sourceBitmap;
    static ImageView leftImage, rightImage, leftOneImage, rightOneImage;
    static Context ctx;
    /**
     * The strip's x offset in the source, kept between 0 and limit; a new instance resets it to
     * width/4.
     */
    static int incr = 0;
    /**
     * Three quarters of the constructor's bitmap width, computed as width/2 + width/4. For width
     * 1001 it is 500 + 250 = 750, and 750 + 250 = 1000 still fits inside the bitmap.
     */
    static int limit = 0;
    static Bitmap flipBmp;
    /**
     * The previous MOVE x of the current drag, or 0 before the first one.
     */
    static int prev = 0;
    static RelativeLayout rootLayout;

    @SuppressLint("NewApi")
    public Shapes_M8(Bitmap mutableBitmap, Context context,
                     RelativeLayout mRelativeLayout, LinearLayout.LayoutParams params) {
        super(context);

        sourceBitmap = mutableBitmap;
        ctx = context;

        // Creates the containers that the image views are added to further down, so it has to come
        // first.
        addLinearLayout(mRelativeLayout);
        limit = mutableBitmap.getWidth() / 2 + mutableBitmap.getWidth() / 4;
        rootLayout = mRelativeLayout;
        incr = mutableBitmap.getWidth() / 4;
        // The starting crop is the second quarter of the source, matching the initial incr of
        // width/4.
        Bitmap bitmap = Bitmap.createBitmap(mutableBitmap, mutableBitmap.getWidth() / 4, 0,
                mutableBitmap.getWidth() / 4, mutableBitmap.getHeight(), null, false);

        Matrix matrix = new Matrix();
        // A horizontal flip; bitmap1 is the strip reversed left-to-right.
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);

        leftImage = new ImageView(ctx);
        leftOneImage = new ImageView(ctx);
        // Here the leftImage and rightImage views get the mirrored strip and the _one views get
        // the plain strip, the reverse of the other layout in this package.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(
                    bitmap1, ctx));
            leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(
                    bitmap, ctx));

        } else {
            leftImage.setBackground(BitmapDrawableHelper.createDrawable(
                    bitmap1, ctx));
            leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(
                    bitmap, ctx));
        }

        // The resource picture is drawn over the strip background; FIT_XY, set just below,
        // stretches it to the view's full size.
        leftImage.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.flip2));
        leftOneImage.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.flip2));
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftOneImage.setScaleType(ImageView.ScaleType.FIT_XY);

        rightImage = new ImageView(ctx);
        rightOneImage = new ImageView(ctx);

        // The API 16 split again: setBackground where it exists, and setBackgroundDrawable on
        // older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(
                    bitmap1, ctx));
            rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(
                    bitmap, ctx));

        } else {
            rightImage.setBackground(BitmapDrawableHelper.createDrawable(
                    bitmap1, ctx));
            rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(
                    bitmap, ctx));
        }

        rightImage.setImageBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.flip));
        rightOneImage.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.flip));
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rightOneImage.setScaleType(ImageView.ScaleType.FIT_XY);

        leftImage.setLayoutParams(params);
        rightImage.setLayoutParams(params);
        leftOneImage.setLayoutParams(params);
        rightOneImage.setLayoutParams(params);

        // Column order is left, right, left_one, right_one, giving mirror, mirror, strip, strip on
        // screen.
        left.addView(leftImage);
        right.addView(rightImage);
        left_one.addView(leftOneImage);
        right_one.addView(rightOneImage);

        left.invalidate();
        right.invalidate();
        right_onTouch();
    }

    @SuppressLint("NewApi")
    public static void Update(Bitmap mutableBitmap) {
        sourceBitmap = mutableBitmap;

        try {
            // Width is width/4 after integer truncation, the same as the drag handler uses.
            flipBmp = Bitmap.createBitmap(sourceBitmap, incr, 0, sourceBitmap.getWidth() * 1 / 4,
                    sourceBitmap.getHeight(), null, false);
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);
            Bitmap bitmap1 = Bitmap.createBitmap(flipBmp, 0, 0,
                    flipBmp.getWidth(), flipBmp.getHeight(), matrix, false);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // The swap is kept here as well: mirrored bitmap1 goes to the first pair and the
                // plain flipBmp to the _one pair.
                leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));

            } else {
                leftImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                rightImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
            }

            left.invalidate();
            right.invalidate();
            System.gc();
        } catch (Exception e) {
        }
    }

    private void addLinearLayout(RelativeLayout relativeLayout) {
        // Each child has weight 1 against a sum of 4, so every container gets a quarter of this
        // full-size, centred, white row.
        LinearLayout relativeLayout1 = new LinearLayout(ctx);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout1.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout1.setWeightSum(4.0f);
        relativeLayout1.setLayoutParams(layoutParams);
        relativeLayout1.setBackgroundColor(Color.WHITE);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        left = new LinearLayout(ctx);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setLayoutParams(params1);

        right = new LinearLayout(ctx);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setLayoutParams(params1);

        left_one = new LinearLayout(ctx);
        left_one.setOrientation(LinearLayout.HORIZONTAL);
        left_one.setLayoutParams(params1);

        right_one = new LinearLayout(ctx);
        right_one.setOrientation(LinearLayout.HORIZONTAL);
        right_one.setLayoutParams(params1);

        relativeLayout1.addView(left);
        relativeLayout1.addView(right);
        relativeLayout1.addView(left_one);
        relativeLayout1.addView(right_one);
        // Adds the whole row as one child of the caller's layout.
        relativeLayout.addView(relativeLayout1);
    }

    public void right_onTouch() {
        rootLayout.setOnTouchListener(new OnTouchListener() {

            @SuppressLint({"NewApi", "ClickableViewAccessibility"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only MOVE changes the strip; DOWN falls through untouched, and the final true
                // still claims the gesture so MOVE and UP events keep arriving.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Clears the sample so the next drag does not add the distance between the
                        // last lift and the new touch.
                        prev = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Skips the shift on the first move of a drag. After that, incr grows as
                        // the finger moves left: from x=500 to x=470 adds 30.
                        if (prev != 0) {
                            incr = incr + (int) (prev - event.getX());
                            // Bounding incr to [0, limit] keeps the crop rectangle within the
                            // source's width.
                            if (incr < 0)
                                incr = 0;
                            if (incr > limit)
                                incr = limit;
                        }
                        // Stored even on the first move, so the next move has a point to measure
                        // from.
                        prev = (int) event.getX();
                        try {
                            // Rebuilds both bitmaps at the new offset; any exception from the crop
                            // or the view updates is swallowed.
                            flipBmp = Bitmap.createBitmap(sourceBitmap, incr, 0,
                                    sourceBitmap.getWidth() * 1 / 4, sourceBitmap.getHeight(), null, false);
                            Matrix matrix = new Matrix();
                            matrix.preScale(-1.0f, 1.0f);
                            Bitmap bitmap1 = Bitmap.createBitmap(flipBmp, 0, 0,
                                    flipBmp.getWidth(), flipBmp.getHeight(), matrix, false);

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                                leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                                rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));

                            } else {
                                leftImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                                leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                rightImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                                rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                            }

                            left.invalidate();
                            right.invalidate();

                            System.gc();
                        } catch (Exception e) {
                        }
                        break;
                }
                return true;
            }
        });
    }
}
