/*
 * Repeats the middle half of a picture's width twice side by side: the crop fills a left
 * ImageView, and an unflipped copy fills the right one, in a row added to the given
 * RelativeLayout. Horizontal drags on that layout slide the crop window, and Update re-crops a new
 * bitmap at the current offset. The views, bitmaps and drag state are static, so each new instance
 * takes them over. The constructor must run before Update or a touch.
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

public class MR11 extends View{

	static ImageView left,right;
	static Bitmap bmp,flipBmp;
	Context ctx;
	// incr: horizontal offset of the cropped half, limit: its maximum, prev: last touch x (0 = no drag yet)
	static int incr=0,limit=0,prev=0;
	static RelativeLayout rl;
	public MR11(Bitmap bmp,Context ctx,int t,RelativeLayout rl){
		super(ctx);
		MR11.bmp=bmp;
		this.ctx=ctx;
		this.addLinearLayout(rl);
		limit=bmp.getWidth()/2;
		MR11.rl=rl;
		incr=bmp.getWidth()/4;
		flipBmp=Bitmap.createBitmap(bmp, bmp.getWidth()/4, 0, bmp.getWidth()*1/2, bmp.getHeight(), null, false);
		left.setImageBitmap(flipBmp);
		// A fresh Matrix is the identity, so the right half gets the same pixels as the left
		// rather than a reflection.
		Matrix m=new Matrix();
		right.setImageBitmap(Bitmap.createBitmap(flipBmp,0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false));
		left.invalidate();
		right.invalidate();
		right_onTouch();
	}

	public static void Update(Bitmap bmpNew){
		bmp=bmpNew;
		try
		{
			// A window that no longer fits a smaller new bitmap makes createBitmap throw, and the
			// empty catch leaves the previous images in place.
			flipBmp=Bitmap.createBitmap(bmp,incr, 0, bmp.getWidth()*1/2, bmp.getHeight(), null, false);
			left.setImageBitmap(flipBmp);
			Matrix m=new Matrix();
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
						// prev minus x is the finger's leftward travel: a move from 500 to 540
						// subtracts 40 from incr, clamped at 0, so the window shifts left and the
						// picture appears to follow the finger.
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
				// Returning true consumes the gesture, so later MOVE and UP events keep reaching
				// this listener.
				return true;
			}
		});
	}
}
