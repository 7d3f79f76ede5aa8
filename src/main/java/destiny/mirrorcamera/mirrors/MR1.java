/*
 * Shows a left-right mirror of a picture: the middle half of the bitmap's width fills a left
 * ImageView, and a horizontally flipped copy fills a right one, in a row added to the given
 * RelativeLayout. Dragging across that layout slides the cropped window sideways, and Update swaps
 * in a new bitmap at the current offset. All state is static, so the newest instance owns the
 * views. Update and the touch handler rely on a constructor having built those views first.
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

public class MR1 extends View{

	static ImageView left,right;
	static Bitmap bmp,flipBmp;
	Context ctx;
	// incr: horizontal offset of the cropped half, limit: its maximum, prev: last touch x (0 = no drag yet)
	static int incr=0,limit=0,prev=0;
	static RelativeLayout rl;
	public MR1(Bitmap bmp,Context ctx,int t,RelativeLayout rl){
		super(ctx);
		MR1.bmp=bmp;
		this.ctx=ctx;
		this.addLinearLayout(rl);
		limit=bmp.getWidth()/2;
		MR1.rl=rl;
		// Starts centred: a 1000-pixel-wide bitmap gives limit 500 and incr 250, which shows
		// columns 250 to 749; even at incr 500 the window still ends inside the width.
		incr=bmp.getWidth()/4;
		flipBmp=Bitmap.createBitmap(bmp, bmp.getWidth()/4, 0, bmp.getWidth()*1/2, bmp.getHeight(), null, false);
		left.setImageBitmap(flipBmp);
		Matrix m=new Matrix();
		m.preScale(-1, 1);
		right.setImageBitmap(Bitmap.createBitmap(flipBmp,0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false));
		left.invalidate();
		right.invalidate();
		right_onTouch();
	}

	public static void Update(Bitmap bmpNew){
		bmp=bmpNew;
		try
		{
			// incr and limit still fit the earlier bitmap; if the new one is too narrow for this
			// window, createBitmap throws, the catch swallows it and the old halves stay shown.
			flipBmp=Bitmap.createBitmap(bmp,incr, 0, bmp.getWidth()*1/2, bmp.getHeight(), null, false);
			left.setImageBitmap(flipBmp);
			Matrix m=new Matrix();
			m.preScale(-1, 1);
			right.setImageBitmap(Bitmap.createBitmap(flipBmp,0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false));
			left.invalidate();
			right.invalidate();
			System.gc();
		}
		catch (Exception e){}
	}

	private void addLinearLayout(RelativeLayout rl) {
		LinearLayout lv=new LinearLayout(ctx);
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams lp1;
		lv.setOrientation(LinearLayout.HORIZONTAL);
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
						// Moving the finger left makes prev minus x positive and moves the window
						// right: prev 300 and x 280 add 20 to incr.
						incr=incr+(int)(prev-event.getX());
						if(incr<0){
							incr=0;
						}
						if(incr>limit){
							incr=limit;
						}
					}
					prev=(int) event.getX();		
					try
					{
						flipBmp=Bitmap.createBitmap(bmp,incr, 0, bmp.getWidth()*1/2, bmp.getHeight(), null, false);
						left.setImageBitmap(flipBmp);
						Matrix m=new Matrix();
						m.preScale(-1, 1);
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
