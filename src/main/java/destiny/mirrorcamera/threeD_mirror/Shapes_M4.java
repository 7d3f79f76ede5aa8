/*
 * Builds the same four-panel strip as Shapes_M3 inside a given RelativeLayout, but with the
 * mirrored quarter-width slice in the first two panels and the unmirrored slice in the last two. A
 * horizontal drag on the RelativeLayout moves the slice's left edge within the source, clamped to
 * the bitmap. The static Update swaps in a new source and keeps that position. Views, bitmaps and
 * drag state are static, so the latest instance's views are the ones updated.
 */
package destiny.mirrorcamera.threeD_mirror;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import destiny.mirrorcamera.R;

import unnamed.BitmapDrawableHelper;

public class Shapes_M4 extends View {
    /**
     * Drag target; it is set before right_onTouch attaches its listener.
     */
    static RelativeLayout rl;

    /**
     * Static so the static Update can invalidate them.
     */
    static LinearLayout left, right;
    /**
     * left_one and right_one are the third and fourth panels, created in addLinearLayout.
     */
    LinearLayout relativeLayout, left_one, right_one;
    /**
     * Source bitmap; every slice is cut from it.
     */
    static Bitmap bmp;
    static Context ctx;
    static Bitmap flipBmp;

    /**
     * incr is the slice's left edge and limit is three quarters of the width. For width 800, incr
     * starts at 200 and limit = 400 + 200 = 600, so a 200 px slice ends at most at 800.
     */
    static int incr = 0, limit = 0;
    /**
     * Outer views get the mirrored slice and inner views the unmirrored one.
     */
    static ImageView leftImage, rightImage, leftInnerImage, rightInnerImage;

    @SuppressLint("NewApi")
    public Shapes_M4(Bitmap bm, Context c, RelativeLayout rll, LinearLayout.LayoutParams ll) {
        super(c);
        bmp = bm;
        ctx = c;
        // Panels are built with ctx, hence ctx is assigned just before.
        addLinearLayout(rll);
        limit = bm.getWidth() / 2 + bm.getWidth() / 4;
        rl = rll;
        incr = bm.getWidth() / 4;

        // Initial slice spans w/4 to w/2; for width 800 that is x 200 to 399.
        Bitmap bm2 = Bitmap.createBitmap(bm, bm.getWidth() / 4, 0, bm.getWidth() / 4, bm.getHeight(), null, false);
        Matrix m = new Matrix();
        // A horizontal scale of -1 reverses the slice's columns.
        m.preScale(-1, 1);
        Bitmap bmpFlipped = Bitmap.createBitmap(bm2, 0, 0, bm2.getWidth(), bm2.getHeight(), m, false);
        leftImage = new ImageView(ctx);
        leftInnerImage = new ImageView(ctx);
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftInnerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Below JELLY_BEAN only setBackgroundDrawable is available.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmpFlipped, ctx));
            leftInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bm2, ctx));
        } else {
            leftImage.setBackground(BitmapDrawableHelper.createDrawable(bmpFlipped, ctx));
            leftInnerImage.setBackground(BitmapDrawableHelper.createDrawable(bm2, ctx));
        }
        // The resource image sits over the background and is stretched by FIT_XY.
        leftImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip));
        leftInnerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip));


        rightImage = new ImageView(ctx);
        rightInnerImage = new ImageView(ctx);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmpFlipped, ctx));
            rightInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bm2, ctx));
        } else {
            rightImage.setBackground(BitmapDrawableHelper.createDrawable(bmpFlipped, ctx));
            rightInnerImage.setBackground(BitmapDrawableHelper.createDrawable(bm2, ctx));
        }
        rightImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip2));
        rightInnerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip2));
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rightInnerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftImage.setLayoutParams(ll);
        rightImage.setLayoutParams(ll);

        leftInnerImage.setLayoutParams(ll);
        rightInnerImage.setLayoutParams(ll);
        // Screen order is left, right, left_one, right_one, so the strip reads mirrored, mirrored,
        // slice, slice.
        left.addView(leftImage);
        right.addView(rightImage);
        left_one.addView(leftInnerImage);
        right_one.addView(rightInnerImage);
        left.invalidate();
        right.invalidate();
        // Needs rl, which was assigned above.
        right_onTouch();
    }

    /**
     * Creates a white, centred, full-size horizontal LinearLayout with weight sum 4 and adds four
     * weight-1 panels to main, so each panel takes a quarter.
     */
    private void addLinearLayout(RelativeLayout main) {
        LinearLayout relativeLayout = new LinearLayout(ctx);
        RelativeLayout.LayoutParams relativeParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
        relativeParms.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.setWeightSum(4f);
        relativeLayout.setLayoutParams(relativeParms);
        relativeLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams relativeParms1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        left = new LinearLayout(ctx);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setLayoutParams(relativeParms1);
        right = new LinearLayout(ctx);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setLayoutParams(relativeParms1);
        left_one = new LinearLayout(ctx);
        left_one.setOrientation(LinearLayout.HORIZONTAL);
        left_one.setLayoutParams(relativeParms1);
        right_one = new LinearLayout(ctx);
        right_one.setOrientation(LinearLayout.HORIZONTAL);
        right_one.setLayoutParams(relativeParms1);
        // Add order sets the on-screen order.
        relativeLayout.addView(left);
        relativeLayout.addView(right);
        relativeLayout.addView(left_one);
        relativeLayout.addView(right_one);
        main.addView(relativeLayout);

    }

    /**
     * Previous x in the current drag; 0 means no earlier point.
     */
    static int prev = 0;

    @SuppressLint("NewApi")
    public static void Update(Bitmap bm) {
        bmp = bm;
        try {
            flipBmp = Bitmap.createBitmap(bmp, incr, 0, (bmp.getWidth() * 1) / 4, bmp.getHeight(), null,
                    false);
            Matrix m = new Matrix();
            m.preScale(-1, 1);
            Bitmap bmp_flipped = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m,
                    false);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                leftInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));

                rightInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
            } else {
                leftImage.setBackground(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                leftInnerImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                rightImage.setBackground(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                rightInnerImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
            }
            left.invalidate();
            right.invalidate();
            // Requests garbage collection of the superseded bitmaps.
            System.gc();
        } catch (Exception e) {
        }
    }

    public void right_onTouch() {
        // Returning true for every event claims the gesture, so MOVE events keep arriving.
        rl.setOnTouchListener(new OnTouchListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint({"NewApi", "ClickableViewAccessibility"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Unmasked comparison; actions other than those listed, including ACTION_DOWN, do
                // nothing but are consumed.
                int action = event.getAction();
                switch (action) {

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Resets drag tracking for the next gesture.
                        prev = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The first MOVE only records x. A leftward drag adds to incr: prev 300
                        // and x 310 subtract 10, moving the slice one step back toward the left
                        // edge.
                        if (prev != 0) {
                            incr += ((int) (prev - event.getX()));
                            // Clamps incr to 0..limit so the cut rectangle stays inside bmp.
                            if (incr < 0) {
                                incr = 0;
                            }
                            if ((incr > limit)) {
                                incr = limit;
                            }
                        }
                        prev = (int) event.getX();

                        try {


                            // Same re-slice as Update, at the updated incr.
                            flipBmp = Bitmap.createBitmap(bmp, incr, 0, (bmp.getWidth() * 1) / 4, bmp.getHeight(),
                                    null, false);
                            Matrix m = new Matrix();
                            m.preScale(-1, 1);
                            Bitmap bmp_flipped = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(),
                                    flipBmp.getHeight(), m, false);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                                leftInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));

                                rightInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                            } else {
                                leftImage.setBackground(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                                leftInnerImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                rightImage.setBackground(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                                rightInnerImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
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
