/*
 * Shows the source bitmap as four equal columns on a white background. A band a quarter of the
 * bitmap's width fills panes one and three, and its left-right mirror fills panes two and four,
 * with the images flip and flip2 drawn over those bands. Each pane is a LinearLayout holding one
 * ImageView: the band is set as that view's background and the overlay as its image. Horizontal
 * drags on the RelativeLayout move the band, and the static Update re-cuts it from new frames. The
 * views, bitmaps, offsets and the Activity are static, so Update and the listener use whatever the
 * latest constructor built.
 */
package destiny.mirrorcamera.threeD_mirror;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import destiny.mirrorcamera.R;

import unnamed.BitmapDrawableHelper;

public class Shapes_M1 extends View {

    /**
     * The caller's lp1 is applied to all four ImageViews. NewApi is suppressed because
     * setBackground needs Jelly Bean, and each call is guarded by an SDK check.
     */
    @SuppressLint("NewApi")
    public Shapes_M1(Bitmap image, Activity context, RelativeLayout rl, LinearLayout.LayoutParams lp1) {
        super(context);
        bmp = image;
        // ctx must be set first, because addLinearLayout builds the layouts from it and the static
        // methods later create drawables with it.
        ctx = context;
        addLinearLayout(rl);
        // The band is width/4 wide, so its left column may go up to 3*width/4; a width of 800
        // gives a limit of 600.
        limit = ((bmp.getWidth() / 2) + (bmp.getWidth() / 4));
        this.rl = rl;
        incr = bmp.getWidth() / 4;
        // The first band starts at width/4, the same as incr; a width of 800 gives columns 200 to
        // 400.
        Bitmap slice = Bitmap.createBitmap(bmp, bmp.getWidth() / 4, 0,
                bmp.getWidth() / 4, bmp.getHeight(), null, false);
        cs = new ImageView(context);
        cs2 = new ImageView(context);
        cs.setScaleType(ImageView.ScaleType.FIT_XY);
        cs2.setScaleType(ImageView.ScaleType.FIT_XY);

		/*
         * Left Bevel
		 */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Before Jelly Bean only the older setBackgroundDrawable exists. Both branches use a
            // separate drawable built from the same band for each view.
            cs.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(slice, context));
            cs2.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(slice, context));
        } else {
            cs.setBackground(BitmapDrawableHelper.createDrawable(slice, context));
            cs2.setBackground(BitmapDrawableHelper.createDrawable(slice, context));
        }
        // The band stays as the background and the flip image is drawn over it with FIT_XY.
        cs.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.flip));
        cs2.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.flip));
        Matrix m = new Matrix();
        // preScale(-1, 1) mirrors only horizontally, and createBitmap moves the result back to the
        // origin, so reflectBitmap is the band reversed left to right.
        m.preScale(-1, 1);
        Bitmap reflectBitmap = Bitmap.createBitmap(slice, 0, 0, slice.getWidth(),
                slice.getHeight(), m, false);
        cs1 = new ImageView(context);
        cs3 = new ImageView(context);
        cs1.setScaleType(ImageView.ScaleType.FIT_XY);
        cs3.setScaleType(ImageView.ScaleType.FIT_XY);
		/*
         * Right Bevel
		 */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            cs1.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(reflectBitmap, context));
            cs3.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(reflectBitmap, context));
        } else {
            cs1.setBackground(BitmapDrawableHelper.createDrawable(reflectBitmap, context));
            cs3.setBackground(BitmapDrawableHelper.createDrawable(reflectBitmap, context));
        }
        cs1.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.flip2));
        cs3.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.flip2));
        cs.setLayoutParams(lp1);
        cs1.setLayoutParams(lp1);
        cs2.setLayoutParams(lp1);
        cs3.setLayoutParams(lp1);

        // The four panes are laid out in the order left, right, left_one, right_one, so band and
        // mirror alternate across the screen.
        left.addView(cs);
        right.addView(cs1);
        left_one.addView(cs2);
        right_one.addView(cs3);
        left.invalidate();
        right.invalidate();
		/*
		 * Invalidating and Looking for Touch.
		 */
        right_onTouch();
    }

    /*
     * Frame Updation set up
     */
    @SuppressLint("NewApi")
    public static void Update(Bitmap bit) {
        // Only the background bands are rebuilt; the overlays set in the constructor stay. A frame
        // too narrow for incr + width/4 makes createBitmap throw, which the catch ignores, and the
        // previous bands stay on screen.
        bmp = bit;
        try {
            // The band is cut at the offset left by earlier drags.
            flipBmp = Bitmap.createBitmap(bmp, incr, 0, bmp.getWidth() * 1 / 4,
                    bmp.getHeight(), null, false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                cs.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                cs2.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
            } else {
                cs.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                cs2.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
            }
            Matrix m = new Matrix();
            m.preScale(-1, 1);
            Bitmap reflectBitmap = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(),
                    flipBmp.getHeight(), m, false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                cs1.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(reflectBitmap, ctx));
                cs3.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(reflectBitmap, ctx));
            } else {
                cs1.setBackground(BitmapDrawableHelper.createDrawable(reflectBitmap, ctx));
                cs3.setBackground(BitmapDrawableHelper.createDrawable(reflectBitmap, ctx));
            }
            // Only the containers of the first two panes are invalidated here.
            left.invalidate();
            right.invalidate();
            System.gc();
        } catch (Exception e) {
        }
    }

    /*
     * Putting Frames Into Linear layout and calling widgets.
     */
    static Activity ctx;
    /**
     * flipBmp holds the latest unmirrored band, which is also the source of its mirrored copy.
     */
    static Bitmap bmp, flipBmp;
    static ImageView cs1, cs, cs2, cs3;
    /**
     * incr is the band's left column, prev is the last touch x, with 0 meaning no drag in
     * progress, and limit caps incr at 3*width/4.
     */
    static int incr = 0, prev, limit = 0;
    static RelativeLayout rl;

    LinearLayout relativeLayout;
    /**
     * left and right are static so Update and the listener can invalidate them; left_one and
     * right_one are needed only while the constructor fills them.
     */
    static LinearLayout left, right;
    LinearLayout left_one, right_one;

    private void addLinearLayout(RelativeLayout rl) {
        LinearLayout ll1 = new LinearLayout(ctx);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll1.setOrientation(LinearLayout.HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A weight sum of 4 with weight 1 on each pane gives every pane a quarter of the width.
        ll1.setWeightSum(4.0f);
        ll1.setLayoutParams(lp);
        // The white fill shows wherever no pane covers the layout.
        ll1.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        left = new LinearLayout(ctx);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setLayoutParams(lp1);
        right = new LinearLayout(ctx);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setLayoutParams(lp1);
        left_one = new LinearLayout(ctx);
        left_one.setOrientation(LinearLayout.HORIZONTAL);
        left_one.setLayoutParams(lp1);
        right_one = new LinearLayout(ctx);
        right_one.setOrientation(LinearLayout.HORIZONTAL);
        right_one.setLayoutParams(lp1);

        ll1.addView(left);
        ll1.addView(right);
        ll1.addView(left_one);
        ll1.addView(right_one);
        rl.addView(ll1);
    }

    public static void right_onTouch() {
        // Returning true consumes ACTION_DOWN, so the rest of the gesture is delivered here.
        rl.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint({ "NewApi", "ClickableViewAccessibility" })
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The first MOVE only records x. Each later MOVE adds prev minus x: a
                        // finger moving from 400 to 350 adds 50, so the band moves 50 columns to
                        // the right in the bitmap.
                        if (prev != 0) {
                            incr = incr + (int) (prev - event.getX());
                            if (incr < 0) {
                                incr = 0;
                            }
                            // Capping at limit keeps incr + width/4 within the bitmap's width.
                            if (incr > limit) {
                                incr = limit;
                            }
                        }
                        prev = (int) event.getX();
                        try {
                            // The listener rebuilds the same band and mirror as Update, using the
                            // offset it has just changed.
                            flipBmp = Bitmap.createBitmap(bmp, incr, 0, bmp
                                            .getWidth() * 1 / 4, bmp.getHeight(), null,
                                    false);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                cs.setBackgroundDrawable(BitmapDrawableHelper
                                        .createDrawable(flipBmp, ctx));
                                cs2.setBackgroundDrawable(BitmapDrawableHelper
                                        .createDrawable(flipBmp, ctx));
                            } else {
                                cs.setBackground(BitmapDrawableHelper
                                        .createDrawable(flipBmp, ctx));
                                cs2.setBackground(BitmapDrawableHelper
                                        .createDrawable(flipBmp, ctx));
                            }
                            Matrix m = new Matrix();
                            m.preScale(-1, 1);
                            Bitmap reflectBitmap = Bitmap
                                    .createBitmap(flipBmp, 0, 0, flipBmp
                                            .getWidth(), flipBmp.getHeight(), m,
                                            false);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                cs1.setBackgroundDrawable(BitmapDrawableHelper
                                        .createDrawable(reflectBitmap, ctx));
                                cs3.setBackgroundDrawable(BitmapDrawableHelper
                                        .createDrawable(reflectBitmap, ctx));
                            } else {
                                cs1.setBackground(BitmapDrawableHelper
                                        .createDrawable(reflectBitmap, ctx));
                                cs3.setBackground(BitmapDrawableHelper
                                        .createDrawable(reflectBitmap, ctx));
                            }
                            left.invalidate();
                            right.invalidate();
                            System.gc();
                        } catch (Exception e) {
                        }
                        break;
                    // A cancelled gesture clears prev just as a lifted finger does, so the next
                    // drag starts without a jump.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        prev = 0;
                        break;
                }
                return true;
            }
        });
    }
}
