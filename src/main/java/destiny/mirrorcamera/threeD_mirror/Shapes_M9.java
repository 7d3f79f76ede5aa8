package destiny.mirrorcamera.threeD_mirror;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import destiny.mirrorcamera.R;

import unnamed.BitmapDrawableHelper;

/**
 * Shows a half-height band of bmp in imageView2 and the same band turned upside down in imageView,
 * inside the toinflate layout centred in rl. Vertical drags move the band. Fields are static so the
 * static Update can reach the views, and each new instance replaces them.
 */
@SuppressLint("NewApi")
public class Shapes_M9 extends View {
	static Activity ctx;
	static Bitmap bmp;
	/**
	 * incr is the band's top row and limit its largest value; prev is the last drag y, and 0 means
	 * no drag is going on.
	 */
	static int incr = 0, limit = 0, prev = 0;
	static ImageView imageView, imageView2;

	public Shapes_M9(final Activity ctx, RelativeLayout rl, Bitmap bmp) {
		super(ctx);
		Shapes_M9.ctx = ctx;
		Shapes_M9.bmp = bmp;

		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.toinflate, null);
		imageView = (ImageView) customView.findViewById(R.id.ivLayoutimgForToInflate);
		imageView2 = (ImageView) customView.findViewById(R.id.ivLayoutimg2ForToInflate);

		// The band is H/2 tall, so its top may go from 0 to H/2; it starts at the middle.
		limit = bmp.getHeight() / 2;
		// For a height of 800: limit 400, incr 200, and the band covers rows 200 to 599.
		incr = bmp.getHeight() / 4;
		showBand();

		// Each new instance sets a new listener on rl, replacing any earlier one.
		rl.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					// Reset so that the next drag starts from its own first y.
					prev = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					// Dragging up shows lower rows; the first move of a drag only records y.
					if (prev != 0) {
						// Clamping keeps the band inside the bitmap; for height 101, limit is 50
						// and the band ends at row 99.
						incr += (int) (prev - event.getY());
						if (incr < 0)
							incr = 0;
						if (incr > limit)
							incr = limit;
					}
					// A move exactly at y 0 stores 0, so the next move is treated as the first of
					// a new drag.
					prev = (int) event.getY();
					try {
						showBand();
					} catch (Exception e) {
					}
					break;
				}
				// Every event is consumed, DOWN included, so the rest of the gesture keeps coming
				// to this listener.
				return true;
			}
		});

		// -2 is WRAP_CONTENT, for both width and height.
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(-2, -2);
		layout.addRule(RelativeLayout.CENTER_IN_PARENT);
		customView.setLayoutParams(layout);
		rl.addView(customView);
	}

	private static void showBand() {
		// Needs incr + H/2 ≤ H, which the clamping in the listener keeps.
		Bitmap band = Bitmap.createBitmap(bmp, 0, incr, bmp.getWidth(), bmp.getHeight() / 2, null, false);
		imageView2.setBackground(BitmapDrawableHelper.createDrawable(band, ctx));
		Matrix matrix = new Matrix();
		// Turning the band by 180 degrees mirrors it both ways.
		matrix.preScale(-1, -1);
		imageView.setBackground(BitmapDrawableHelper.createDrawable(
				Bitmap.createBitmap(band, 0, 0, band.getWidth(), band.getHeight(), matrix, false), ctx));
		imageView.invalidate();
		imageView2.invalidate();
	}

	/**
	 * Shows the new bitmap from the dragged offset; incr must still fit the new bitmap's height.
	 */
	public static void Update(Bitmap bmp) {
		Shapes_M9.bmp = bmp;
		showBand();
	}
}
