/*
 * Builds a four-panel horizontal strip inside a given RelativeLayout and fills each panel with a
 * quarter-width, full-height slice of a source bitmap. Two panels show the slice as is and two
 * show it mirrored left-to-right, each with a resource image drawn on top. Dragging across the
 * RelativeLayout slides the slice's left edge through the source. The static Update swaps in a new
 * source bitmap and keeps the current slice position. All shared state is static, so each new
 * instance overwrites the views that Update and the drag listener change.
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

public class Shapes_M3 extends View {
    /**
     * Receives the drag gestures; it must be assigned before right_onTouch attaches the listener.
     */
    static RelativeLayout rl;
    /**
     * The first two panels; they are static so Update and the listener can invalidate them.
     */
    static LinearLayout left, right;
    /**
     * left_one and right_one are the third and fourth panels, assigned in addLinearLayout.
     */
    LinearLayout relativeLayout, left_one, right_one;
    /**
     * Source that every slice is cut from; Update replaces it.
     */
    static Bitmap bmp;
    static Context ctx;
    /**
     * Latest unmirrored slice, a quarter of bmp's width wide and starting at x = incr.
     */
    static Bitmap flipBmp;
    /**
     * incr is the slice's left edge in source pixels and limit its largest value, so incr plus a
     * quarter width never passes the right edge: for width 1000, limit = 500 + 250 = 750 and 750 +
     * 250 = 1000.
     */
    static int incr = 0, limit = 0;
    /**
     * The outer views show the slice unmirrored and the inner views show the mirrored copy.
     */
    static ImageView leftImage, rightImage, leftInnerImage, rightInnerImage;

    @SuppressLint("NewApi")
    public Shapes_M3(Bitmap bm, Context c, RelativeLayout rll, LinearLayout.LayoutParams ll) {
        super(c);
        bmp = bm;
        ctx = c;
        // Creates the four panels using ctx, so ctx must be set first; the addView calls below
        // depend on these panels.
        addLinearLayout(rll);
        limit = bm.getWidth() / 2 + bm.getWidth() / 4;
        // Must be set before right_onTouch runs at the end of the constructor.
        rl = rll;
        // Starts the slice at a quarter of the width, matching bm2 below.
        incr = bm.getWidth() / 4;

        // Initial slice covers columns w/4 up to w/2; for width 1000 that is x 250 to 499.
        Bitmap bm2 = Bitmap.createBitmap(bm, bm.getWidth() / 4, 0, bm.getWidth() / 4, bm.getHeight(), null, false);
        Matrix m = new Matrix();
        // A negative x scale mirrors the slice left-to-right at the same size.
        m.preScale(-1, 1);
        Bitmap bmpFlipped = Bitmap.createBitmap(bm2, 0, 0, bm2.getWidth(), bm2.getHeight(), m, false);
        leftImage = new ImageView(ctx);
        leftInnerImage = new ImageView(ctx);
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftInnerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // setBackground exists only from JELLY_BEAN, so older devices use setBackgroundDrawable
        // instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bm2, ctx));
            leftInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmpFlipped, ctx));
        } else {
            leftImage.setBackground(BitmapDrawableHelper.createDrawable(bm2, ctx));
            leftInnerImage.setBackground(BitmapDrawableHelper.createDrawable(bmpFlipped, ctx));
        }
        // The resource image is drawn over the background slice and stretched to the view by
        // FIT_XY.
        leftImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip));
        leftInnerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip));


        rightImage = new ImageView(ctx);
        rightInnerImage = new ImageView(ctx);
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rightInnerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bm2, ctx));
            rightInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmpFlipped, ctx));
        } else {
            rightImage.setBackground(BitmapDrawableHelper.createDrawable(bm2, ctx));
            rightInnerImage.setBackground(BitmapDrawableHelper.createDrawable(bmpFlipped, ctx));
        }
        rightImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip2));
        rightInnerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip2));
        // All four image views share the one caller-supplied LayoutParams.
        leftImage.setLayoutParams(ll);
        rightImage.setLayoutParams(ll);

        leftInnerImage.setLayoutParams(ll);
        rightInnerImage.setLayoutParams(ll);
        // Panels appear left to right as left, right, left_one, right_one, so the strip reads
        // slice, slice, mirrored, mirrored.
        left.addView(leftImage);
        right.addView(rightImage);
        left_one.addView(leftInnerImage);
        right_one.addView(rightInnerImage);
        left.invalidate();
        right.invalidate();
        // Attaches the drag listener; rl was set above.
        right_onTouch();
    }

    /**
     * Builds a white horizontal LinearLayout that fills and centres in main. It has weight sum 4
     * and four children of weight 1, so each panel takes an equal quarter.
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
        // One LayoutParams object is reused for all four panels.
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
        relativeLayout.addView(left);
        relativeLayout.addView(right);
        relativeLayout.addView(left_one);
        relativeLayout.addView(right_one);
        main.addView(relativeLayout);

    }

    /**
     * Last x of the current drag, or 0 meaning no previous point.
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
                leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                leftInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                rightInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
            } else {

                leftImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                leftInnerImage.setBackground(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                rightImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                rightInnerImage.setBackground(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
            }
            left.invalidate();
            right.invalidate();
            // Asks the VM to collect the replaced slice bitmaps.
            System.gc();
        } catch (Exception e) {
        }
    }


    public void right_onTouch() {
        // Every event returns true, which consumes the whole gesture, so rl keeps receiving the
        // MOVE events.
        rl.setOnTouchListener(new OnTouchListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint({"NewApi", "ClickableViewAccessibility"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The action is compared unmasked, so only the listed actions match; the rest,
                // including ACTION_DOWN, fall through and are still consumed.
                int action = event.getAction();
                switch (action) {

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Ends the drag, so the next MOVE only records its position.
                        prev = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // A prev of 0 marks the first MOVE, which only records x. A leftward move
                        // raises incr: prev 400 and x 380 add 20, moving the slice from 250–499 to
                        // 270–519 for width 1000.
                        if (prev != 0) {
                            incr += ((int) (prev - event.getX()));
                            // Clamping keeps the slice inside the bitmap, so createBitmap below
                            // gets a valid rectangle.
                            if (incr < 0) {
                                incr = 0;
                            }
                            if ((incr > limit)) {
                                incr = limit;
                            }
                        }
                        prev = (int) event.getX();

                        try {


                            // Re-cuts the slice at the new incr from the current bmp, as Update
                            // does.
                            flipBmp = Bitmap.createBitmap(bmp, incr, 0, (bmp.getWidth() * 1) / 4, bmp.getHeight(),
                                    null, false);
                            Matrix m = new Matrix();
                            m.preScale(-1, 1);
                            Bitmap bmp_flipped = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(),
                                    flipBmp.getHeight(), m, false);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                leftInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                                rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));

                                rightInnerImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                            } else {
                                leftImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                leftInnerImage.setBackground(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
                                rightImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                rightInnerImage.setBackground(BitmapDrawableHelper.createDrawable(bmp_flipped, ctx));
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
