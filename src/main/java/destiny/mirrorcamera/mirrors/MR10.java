/*
 * Shows a top-bottom mirror of a picture: the middle half of the bitmap's height fills an upper
 * ImageView, and a copy rotated by 180 degrees fills the lower one, stacked in a column added to
 * the given RelativeLayout. Dragging vertically on that layout slides the cropped band up or down,
 * and Update swaps in a new bitmap at the current offset. Fields are static and shared, so the
 * constructor must run before Update or a touch.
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

public class MR10 extends View{

	static ImageView left,right;
	static Bitmap bmp,flipBmp;
	Context ctx;
	// incr: vertical offset of the cropped half, limit: its maximum, prev: last touch y (0 = no drag yet)
	static int incr=0,limit=0,prev=0;
	static RelativeLayout rl;
	public MR10(Bitmap bmp,Context ctx,int t,RelativeLayout rl){
		super(ctx);
		MR10.bmp=bmp;
		this.ctx=ctx;
		this.addLinearLayout(rl);
		limit=bmp.getHeight()/2;
		MR10.rl=rl;
		incr=bmp.getHeight()/4;
		flipBmp=Bitmap.createBitmap(bmp, 0, bmp.getHeight()/4, bmp.getWidth()*1, bmp.getHeight()/2, null, false);
		left.setImageBitmap(flipBmp);
		Matrix m=new Matrix ();
		// A 180-degree turn flips the band both vertically and horizontally, so the lower half is
		// not a pure vertical reflection of the upper one.
		m.postRotate(180);
		right.setImageBitmap(Bitmap.createBitmap(flipBmp,0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false));
		left.invalidate();
		right.invalidate();
		right_onTouch();
	}

	public static void Update(Bitmap bmpNew){
		bmp=bmpNew;

		try
		{
			flipBmp=Bitmap.createBitmap(bmp, 0, incr, bmp.getWidth()*1, bmp.getHeight()/2, null, false);
			left.setImageBitmap(flipBmp);
			Matrix m=new Matrix ();
			m.postRotate(180);
			right.setImageBitmap(Bitmap.createBitmap(flipBmp,0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false));
			left.invalidate();
			right.invalidate();
			System.gc();
		}
		catch (Exception e) {
		}
	}
	private void addLinearLayout(RelativeLayout rl) {
		LinearLayout lv=new LinearLayout(ctx);
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp1;
		// Vertical orientation, a weight sum of 2 and a weight of 1 per view give each band half
		// of the layout's height, and FIT_XY stretches the band to fill it.
		lv.setOrientation(LinearLayout.VERTICAL);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		lv.setWeightSum(2);
		lv.setLayoutParams(lp);
		right=new ImageView(ctx);
		lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
		right.setScaleType(ImageView.ScaleType.FIT_XY);
		left=new ImageView(ctx);
		left.setScaleType(ImageView.ScaleType.FIT_XY);
		right.setLayoutParams(lp1);
		left.setLayoutParams(lp1);
		lv.addView(left);
		lv.addView(right);		
		rl.addView(lv);
	}
	public static void right_onTouch() {
		rl.setOnTouchListener(new View.OnTouchListener() {					
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()){
				case MotionEvent.ACTION_DOWN:
					break;

				case MotionEvent.ACTION_MOVE:
					// dragging shifts the cropped region, clamped to [0, limit]
					if(prev!=0){
						// Dragging up lowers y and moves the band down the bitmap: prev 400 and y
						// 370 add 30, and the clamp to limit means an 800-pixel-high bitmap never
						// starts the band past row 400.
						incr=incr+(int)(prev-event.getY());
						if(incr<0){
							incr=0;
						}
						if(incr>limit){
							incr=limit;
						}
					}
					prev=(int) event.getY();		
					try
					{
						flipBmp=Bitmap.createBitmap(bmp, 0, incr, bmp.getWidth()*1, bmp.getHeight()/2, null, false);
						left.setImageBitmap(flipBmp);
						Matrix m=new Matrix ();
						m.postRotate(180);
						right.setImageBitmap(Bitmap.createBitmap(flipBmp,0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false));
						left.invalidate();
						right.invalidate();
						System.gc();
					}
					catch (Exception e) {
					}
					break;
				case MotionEvent.ACTION_UP:
					// Zero marks the next drag's first move as position-only, so lifting and
					// touching elsewhere does not make the band jump.
					prev=0;
					break;				
				}
				return true;
			}
		});
	}
}
