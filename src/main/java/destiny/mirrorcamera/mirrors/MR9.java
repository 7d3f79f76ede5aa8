/*
 * Shows a two-pane side-by-side mirror: a vertical band half the source bitmap's width fills the
 * left pane, and the same band turned by 180 degrees fills the right pane. The constructor builds
 * the panes in the given RelativeLayout, cuts the first band and registers a drag listener on that
 * layout. Horizontal drags move the band's left column, and the static Update re-cuts it from each
 * new frame at that offset. All state except ctx is static and shared, so the last constructed
 * instance owns the views that Update and the listener change, and a constructor has to run first.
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

public class MR9 extends View {

    public MR9(Bitmap image, Context context,
               int w, RelativeLayout rl) {
        super(context);
        bmp = image;
        // ctx has to be assigned before addLinearLayout, which creates its views with it.
        ctx = context;
        addLinearLayout(rl);
        // The band is width/2 columns wide, so its left column may range from 0 to width/2; a
        // width of 1000 gives a limit of 500.
        limit = bmp.getWidth() / 2;
        // This sets the static field that right_onTouch reads, so it has to precede that call.
        this.rl = rl;
        // The band starts centred: a width of 1000 gives incr 250, so columns 250 to 750 are
        // shown.
        incr = bmp.getWidth() / 4;
        flipBmp = Bitmap.createBitmap(bmp, bmp.getWidth() / 4, 0,
                bmp.getWidth() * 1 / 2, bmp.getHeight(), null, false);
        left.setImageBitmap(flipBmp);
        Matrix m = new Matrix();
        // A plain 180-degree turn flips both axes, so the right pane is reversed left to right and
        // also shown upside down.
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
        // Only the bitmap is replaced; incr from earlier drags is reused. A frame too narrow for
        // incr + width/2 makes createBitmap throw, and the empty catch keeps the previous images.
        bmp = bit;
        try {
            flipBmp = Bitmap.createBitmap(bmp, incr, 0, bmp.getWidth() * 1 / 2,
                    bmp.getHeight(), null, false);
            left.setImageBitmap(flipBmp);
            Matrix m = new Matrix();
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
     * incr is the band's left column, prev is the last touch x, with 0 meaning no drag is under
     * way, and limit is the ceiling for incr.
     */
    static int incr = 0, prev, limit = 0;
    static RelativeLayout rl;

    private void addLinearLayout(RelativeLayout rl) {
        LinearLayout ll1 = new LinearLayout(ctx);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Horizontal orientation with a weight sum of 2 and weight 1 per child splits the width in
        // half, with left placed first on the left side.
        ll1.setOrientation(LinearLayout.HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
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
        // Returning true for all events claims the gesture at ACTION_DOWN, so later MOVE and UP
        // events are delivered to this listener.
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The first MOVE only stores x. Later MOVEs shift incr by the finger's
                        // travel: x going from 300 to 260 adds 40, so the band moves 40 columns to
                        // the right in the bitmap.
                        if (prev != 0) {
                            incr = incr + (int) (prev - event.getX());
                            if (incr < 0) {
                                incr = 0;
                            }
                            // Clamping to 0..limit keeps the band's rectangle inside the bitmap.
                            if (incr > limit) {
                                incr = limit;
                            }
                        }
                        prev = (int) event.getX();
                        try {
                            flipBmp = Bitmap.createBitmap(bmp, incr, 0, bmp
                                            .getWidth() * 1 / 2, bmp.getHeight(), null,
                                    false);
                            left.setImageBitmap(flipBmp);
                            Matrix m = new Matrix();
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
                        // Clearing prev stops the next drag from jumping by the gap between
                        // gestures.
                        prev = 0;
                        break;
                }
                return true;
            }
        });
    }
}
