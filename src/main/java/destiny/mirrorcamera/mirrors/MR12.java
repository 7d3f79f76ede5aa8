/*
 * Stacks two identical copies of the middle half of a picture's height: the band fills an upper
 * ImageView, and an untransformed copy fills the lower one, in a column added to the given
 * RelativeLayout. Vertical drags on that layout move the band through the bitmap, and Update
 * re-crops a new bitmap at the same offset. Static fields hold the views and drag state, so the
 * latest constructor call owns them and must come before Update or any touch.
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

public class MR12 extends View{

	static ImageView left,right;
	static Bitmap bmp,flipBmp;
	Context ctx;
	// incr: vertical offset of the cropped half, limit: its maximum, prev: last touch y (0 = no drag yet)
	static int incr=0,limit=0,prev=0;
	static RelativeLayout rl;
	public MR12(Bitmap bmp,Context ctx,int t,RelativeLayout rl){
		super(ctx);
		MR12.bmp=bmp;
		this.ctx=ctx;
		this.addLinearLayout(rl);
		limit=bmp.getHeight()/2;
		MR12.rl=rl;
		// Begins centred: a height of 600 gives limit 300 and incr 150, so rows 150 to 449 show;
		// at incr 300 the band ends exactly at the bottom row.
		incr=bmp.getHeight()/4;
		flipBmp=Bitmap.createBitmap(bmp, 0, bmp.getHeight()/4, bmp.getWidth()*1, bmp.getHeight()/2, null, false);
		left.setImageBitmap(flipBmp);
		Matrix m=new Matrix ();
		right.setImageBitmap(Bitmap.createBitmap(flipBmp,0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false));
		left.invalidate();
		right.invalidate();
		right_onTouch();
	}

	public static void Update(Bitmap bmpNew){
		bmp=bmpNew;

		try
		{
			// The band keeps the offset of the last drag, and limit is not recalculated here, so a
			// shorter new bitmap can make the crop throw, which the catch silently ignores.
			flipBmp=Bitmap.createBitmap(bmp, 0, incr, bmp.getWidth()*1, bmp.getHeight()/2, null, false);
			left.setImageBitmap(flipBmp);
			Matrix m=new Matrix ();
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
						// Dragging down from y 200 to 260 subtracts 60 from incr, which moves the
						// band toward the top; the result is clamped to the range 0 to limit.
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
						right.setImageBitmap(Bitmap.createBitmap(flipBmp,0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false));
						left.invalidate();
						right.invalidate();
						System.gc();
					}
					catch (Exception e) {
					}
					break;
				case MotionEvent.ACTION_UP:
					prev=0;
					break;				
				}
				return true;
			}
		});
	}
}
