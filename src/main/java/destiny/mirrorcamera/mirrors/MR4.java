/*
 * Shows a two-pane vertical mirror: a horizontal band half the source bitmap's height fills the
 * top pane, and an upside-down copy of it fills the bottom pane. The constructor builds the panes
 * inside the given RelativeLayout, cuts the first band and attaches a drag listener to that
 * layout. Dragging up or down moves the band's top row, and the static Update re-cuts the band
 * from each new frame at that same offset. Every field except ctx is static, so Update and the
 * listener act on the views of the most recently constructed instance. Update must therefore not
 * run before a constructor has.
 */
package destiny.mirrorcamera.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MR4 extends View {

    public MR4(Bitmap image, Context context,
               int w, RelativeLayout rl) {
        super(context);
        bmp = image;
        // ctx has to be set before addLinearLayout runs, because that method builds its views with
        // it.
        ctx = context;
        addLinearLayout(rl);
        // The band is height/2 rows tall, so its top row can go from 0 to height/2 and the band
        // still ends inside the bitmap; a height of 800 gives a limit of 400.
        limit = bmp.getHeight() / 2;
        // This assigns the static field, which the touch listener reads, so it has to come before
        // right_onTouch.
        this.rl = rl;
        // The band starts centred: a height of 800 gives incr 200, so rows 200 to 600 are shown.
        incr = bmp.getHeight() / 4;
        flipBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 4,
                bmp.getWidth() * 1, bmp.getHeight() / 2, null, false);
        left.setImageBitmap(flipBmp);
        Matrix m = new Matrix();
        // Mirroring in x and then turning by 180 degrees cancels the x flip and leaves a pure
        // vertical flip, so the bottom pane reflects the top band across the edge the two panes
        // share.
        m.preScale(-1, 1);
        m.postRotate(180);
        Bitmap bm = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(),
                flipBmp.getHeight(), m, false);
        right.setImageBitmap(bm);
        left.invalidate();
        right.invalidate();
        right_onTouch();
    }

    /*
     * Frame Updation set up
     */
    public static void Update(Bitmap bit) {
        // The current incr is kept, but the band height is taken from the new frame. If the band
        // would run past the frame, createBitmap throws, the catch swallows it and the previous
        // images stay on screen.
        bmp = bit;
        try {
            flipBmp = Bitmap.createBitmap(bmp, 0, incr, bmp.getWidth() * 1,
                    bmp.getHeight() / 2, null, false);
            left.setImageBitmap(flipBmp);
            Matrix m = new Matrix();
            m.preScale(-1, 1);
            m.postRotate(180);
            Bitmap bm = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(),
                    flipBmp.getHeight(), m, false);
            right.setImageBitmap(bm);
            left.invalidate();
            right.invalidate();
            System.gc();
        } catch (Exception e) {
        }
    }

    /*
     * Putting Frames Into Linear layout and calling widgets.
     */
    Context ctx;
    static Bitmap bmp, flipBmp;
    static ImageView right, left;
    /**
     * incr is the band's top row, prev is the last touch y, with 0 meaning no drag has started
     * yet, and limit is the largest allowed incr.
     */
    static int incr = 0, prev, limit = 0;
    static RelativeLayout rl;

    private void addLinearLayout(RelativeLayout rl) {
        LinearLayout ll1 = new LinearLayout(ctx);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll1.setOrientation(LinearLayout.VERTICAL);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A weight sum of 2 with weight 1 on each child gives each ImageView half the height; left
        // is added first, so it becomes the top pane.
        ll1.setWeightSum(2.0f);
        ll1.setLayoutParams(lp);
        right = new ImageView(ctx);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        right.setScaleType(ImageView.ScaleType.FIT_XY);
        left = new ImageView(ctx);
        left.setScaleType(ImageView.ScaleType.FIT_XY);
        right.setLayoutParams(lp1);
        left.setLayoutParams(lp1);
        ll1.addView(left);
        ll1.addView(right);
        rl.addView(ll1);
    }

    public static void right_onTouch() {
        // Returning true for every event consumes ACTION_DOWN, so the MOVE and UP events of the
        // same gesture keep arriving here.
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The first MOVE of a drag only records the position. Each later MOVE adds
                        // the finger's travel: going from y 500 to y 480 adds 20 to incr, so the
                        // band moves 20 rows further down the bitmap.
                        if (prev != 0) {
                            incr = incr + (int) (prev - event.getY());
                            if (incr < 0) {
                                incr = 0;
                            }
                            // Clamping keeps incr + height/2 within the bitmap, so createBitmap
                            // gets a valid rectangle.
                            if (incr > limit) {
                                incr = limit;
                            }
                        }
                        prev = (int) event.getY();
                        try {
                            flipBmp = Bitmap.createBitmap(bmp, 0, incr, bmp
                                    .getWidth() * 1, bmp.getHeight() / 2, null,
                                    false);
                            left.setImageBitmap(flipBmp);
                            Matrix m = new Matrix();
                            m.preScale(-1, 1);
                            m.postRotate(180);
                            Bitmap bm = Bitmap.createBitmap(flipBmp, 0, 0,
                                    flipBmp.getWidth(), flipBmp.getHeight(), m,
                                    false);
                            right.setImageBitmap(bm);
                            left.invalidate();
                            right.invalidate();
                            System.gc();
                        } catch (Exception e) {
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Resetting prev makes the next drag start fresh instead of jumping by the
                        // distance between the two gestures.
                        prev = 0;
                        break;
                }
                return true;
            }
        });
    }
}
