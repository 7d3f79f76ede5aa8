/*
 * Builds a four-column mirror effect over a caller-supplied RelativeLayout. A vertical strip one
 * quarter of the source bitmap's width is shown as-is in the first two columns and mirrored
 * left-to-right in the last two, each under a fixed overlay picture. The constructor must run
 * first, since it creates the containers and image views that Update and the drag listener later
 * rewrite through static fields. Horizontal drags on the root layout slide the strip's left edge,
 * incr, between 0 and limit. Update swaps in a new source but keeps that position, and because all
 * of this state is static, the most recently constructed instance is the one both paths act on.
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

public class Shapes_M7 extends View {
    LinearLayout relativeLayout, left_one, right_one;
    /**
     * Shared with the static Update method and the touch listener; these two containers hold the
     * views that get the unmirrored strip.
     */
    static LinearLayout left, right;
    /**
     * The bitmap the strip is cropped from; Update replaces it and every drag reads it again.
     */
    static Bitmap sourceBitmap;
    static ImageView leftImage, rightImage, leftOneImage, rightOneImage;
    static Context ctx;
    /**
     * Left edge of the strip in source pixels; it starts at a quarter of the width and the drag
     * handler keeps it in [0, limit].
     */
    static int incr = 0;
    /**
     * The largest left edge, three quarters of the constructor's bitmap width, so incr plus the
     * strip width of width/4 never passes the right edge; for width 1000 it is 500 + 250 = 750.
     */
    static int limit = 0;
    static Bitmap flipBmp;
    /**
     * The last drag x as an int; 0 means the current gesture has no earlier sample.
     */
    static int prev = 0;
    static RelativeLayout rootLayout;

    @SuppressLint("NewApi")
    public Shapes_M7(Bitmap mutableBitmap, Context context,
                     RelativeLayout mRelativeLayout, LinearLayout.LayoutParams params) {
        super(context);

        sourceBitmap = mutableBitmap;
        ctx = context;

        // Must run before the image views are added below, because it creates the left, right,
        // left_one and right_one containers.
        addLinearLayout(mRelativeLayout);
        limit = mutableBitmap.getWidth() / 2 + mutableBitmap.getWidth() / 4;
        rootLayout = mRelativeLayout;
        incr = mutableBitmap.getWidth() / 4;
        // Initial strip: starts at x = width/4, is width/4 wide and full height; for a 1000x800
        // source that covers columns 250 to 499.
        Bitmap bitmap = Bitmap.createBitmap(mutableBitmap, mutableBitmap.getWidth() / 4, 0,
                mutableBitmap.getWidth() / 4, mutableBitmap.getHeight(), null, false);

        Matrix matrix = new Matrix();
        // A negative x scale mirrors the strip left-to-right when the next createBitmap applies
        // it, giving bitmap1.
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);

        leftImage = new ImageView(ctx);
        leftOneImage = new ImageView(ctx);
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the deprecated
        // setBackgroundDrawable; both branches set the same drawables.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap,
                    ctx));
            leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(
                    bitmap1, ctx));

        } else {
            leftImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap,
                    ctx));
            leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1,
                    ctx));
        }

        // The strip is the background and this decoded resource is the foreground, stretched over
        // it by FIT_XY; the left views use flip2 and the right views use flip.
        leftImage.setImageBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.flip2));
        leftOneImage.setImageBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.flip2));


        rightImage = new ImageView(ctx);
        rightOneImage = new ImageView(ctx);
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rightOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(
                    bitmap, ctx));
            rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(
                    bitmap1, ctx));

        } else {
            rightImage.setBackground(BitmapDrawableHelper.createDrawable(
                    bitmap, ctx));
            rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(
                    bitmap1, ctx));
        }

        rightImage.setImageBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.flip));
        rightOneImage.setImageBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.flip));

        // All four image views share the caller's single params object.
        leftImage.setLayoutParams(params);
        rightImage.setLayoutParams(params);
        leftOneImage.setLayoutParams(params);
        rightOneImage.setLayoutParams(params);

        // The containers sit in column order left, right, left_one, right_one, so the screen reads
        // strip, strip, mirror, mirror.
        left.addView(leftImage);
        right.addView(rightImage);
        left_one.addView(leftOneImage);
        right_one.addView(rightOneImage);

        left.invalidate();
        right.invalidate();
        // Registers the drag handler on the caller's layout, replacing any touch listener it
        // already had.
        right_onTouch();
    }

    @SuppressLint("NewApi")
    public static void Update(Bitmap mutableBitmap) {
        sourceBitmap = mutableBitmap;
        try {
            // The expression width * 1 / 4 evaluates left to right, so it equals width/4 with
            // integer truncation, the same strip width the constructor used.
            flipBmp = Bitmap.createBitmap(sourceBitmap, incr, 0,
                    sourceBitmap.getWidth() * 1 / 4, sourceBitmap.getHeight(), null, false);

            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);
            Bitmap bitmap1 = Bitmap.createBitmap(flipBmp, 0, 0,
                    flipBmp.getWidth(), flipBmp.getHeight(), matrix, false);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
            } else {
                leftImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                rightImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
            }

            left.invalidate();
            right.invalidate();
            // Only a hint to the runtime; each call allocates two new bitmaps.
            System.gc();
        } catch (Exception e) {
        }

    }

    private void addLinearLayout(RelativeLayout relativeLayout) {
        // The outer row fills and centres in the given layout. With a weight sum of 4 and each
        // child weighted 1 below, each of the four containers ends up with a quarter of its width.
        LinearLayout relativeLayout1 = new LinearLayout(ctx);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout1.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout1.setWeightSum(4.0f);
        relativeLayout1.setLayoutParams(layoutParams);
        relativeLayout1.setBackgroundColor(Color.WHITE);

        // A single params object with weight 1.0 is shared by all four containers.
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
        // Only the outer row is attached to the caller's layout; the four containers stay
        // reachable through the fields.
        relativeLayout.addView(relativeLayout1);
    }

    public void right_onTouch() {
        // Returning true for every action, including the unhandled ACTION_DOWN, keeps the
        // gesture's later MOVE events coming to this listener.
        rootLayout.setOnTouchListener(new OnTouchListener() {
            @SuppressLint({"NewApi", "ClickableViewAccessibility"})
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Ends the gesture, so the next drag starts from a fresh sample instead of
                        // jumping by the gap between two gestures.
                        prev = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The first MOVE of a gesture only records x. Later ones shift incr by the
                        // finger's travel, reversed: moving from x=300 to x=260 adds 40. So
                        // dragging left moves the strip right in the source, for example from 250
                        // to 290.
                        if (prev != 0) {
                            incr = incr + (int) (prev - motionEvent.getX());
                            // Clamping keeps the crop inside the bitmap: below 0 the x offset
                            // would be negative, and above limit the strip would run past the
                            // right edge.
                            if (incr < 0)
                                incr = 0;
                            if (incr > limit)
                                incr = limit;
                        }

                        // Truncated to an int; a touch at an x below 1 stores 0, so the next move
                        // treats it as having no sample.
                        prev = (int) motionEvent.getX();
                        // The same re-crop and redraw as Update, run on every MOVE including a
                        // gesture's first; if the crop fails, it is ignored and the old images
                        // stay.
                        try {
                            flipBmp = Bitmap.createBitmap(sourceBitmap, incr, 0,
                                    sourceBitmap.getWidth() * 1 / 4, sourceBitmap.getHeight(), null, false);
                            Matrix matrix = new Matrix();
                            matrix.preScale(-1.0f, 1.0f);
                            Bitmap bitmap1 = Bitmap.createBitmap(flipBmp, 0, 0,
                                    flipBmp.getWidth(), flipBmp.getHeight(), matrix, false);

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                                rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap1, ctx));

                            } else {
                                leftImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
                                rightImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
                                rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(bitmap1, ctx));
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
