/*
 * Tiles one picture into a two-by-two grid of identical, unflipped copies inside the given
 * RelativeLayout. For a non-square bitmap, each tile shows the middle half of its height, and
 * vertical drags slide that band; a square bitmap is shown whole with no dragging. Update makes
 * this choice again for every new bitmap, re-centring the band and attaching or removing the touch
 * listener to match. The views, bitmaps and drag state are static and shared, so the constructor
 * must build the grid before Update or a touch.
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

public class MR13 extends View{

	static ImageView left,leftOne,right,rightOne;
	static Bitmap bmp,flipBmp;
	Context ctx;
	// incr: vertical offset of the cropped half, limit: its maximum, prev: last touch y (0 = no drag yet)
	static int incr=0,limit=0,prev=0;
	static RelativeLayout rl;
	public MR13(Bitmap bmp,Context ctx,int t,RelativeLayout rl){
		super(ctx);
		MR13.bmp=bmp;
		this.ctx=ctx;
		this.addLinearLayout(rl);
		limit=bmp.getHeight()/2;
		MR13.rl=rl;
		incr=bmp.getHeight()/4;
		// square images are shown whole; others are cropped and can be dragged
		if(bmp.getHeight()!=bmp.getWidth()){
			flipBmp=Bitmap.createBitmap(bmp, 0, bmp.getHeight()/4, bmp.getWidth()*1, bmp.getHeight()/2, null, false);
			left.setImageBitmap(flipBmp);
			leftOne.setImageBitmap(flipBmp);
			Matrix m=new Matrix ();
			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			// The listener is attached only in this branch, so a square first frame leaves the
			// layout without drag handling until Update receives a non-square bitmap.
			right_onTouch();
		}else{
			flipBmp=Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth()*1, bmp.getHeight(), null, false);
			left.setImageBitmap(flipBmp);
			leftOne.setImageBitmap(flipBmp);
			Matrix m=new Matrix ();
			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
		}

		left.invalidate();
		right.invalidate();

	}

	/**
	 * Unlike the other variants, this always re-crops from the centre and resets the dragged
	 * incr and its limit to the new height, and it has no try/catch, so a failing crop throws to
	 * the caller.
	 */
	public static void Update(Bitmap bmpNew){
		bmp=bmpNew;
		// For a height of 800 this gives limit 400 and incr 200, showing rows 200 to 599, whatever
		// offset the previous frame was dragged to.
		limit=bmp.getHeight()/2;
		incr=bmp.getHeight()/4;

		if(bmp.getHeight()!=bmp.getWidth()){
			flipBmp=Bitmap.createBitmap(bmp, 0, bmp.getHeight()/4, bmp.getWidth()*1, bmp.getHeight()/2, null, false);
			left.setImageBitmap(flipBmp);
			leftOne.setImageBitmap(flipBmp);
			Matrix m=new Matrix ();
			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			// Each call registers a new listener, which replaces the one already on rl rather than
			// adding a second.
			right_onTouch();
		}else{
			// a square frame is not draggable, so the listener of an earlier strip goes
			rl.setOnTouchListener(null);
			flipBmp=Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth()*1, bmp.getHeight(), null, false);
			left.setImageBitmap(flipBmp);
			leftOne.setImageBitmap(flipBmp);
			Matrix m=new Matrix ();
			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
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

		lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1);
		right=new ImageView(ctx);		
		right.setScaleType(ImageView.ScaleType.FIT_XY);
		rightOne=new ImageView(ctx);		
		rightOne.setScaleType(ImageView.ScaleType.FIT_XY);
		left=new ImageView(ctx);
		left.setScaleType(ImageView.ScaleType.FIT_XY);
		leftOne=new ImageView(ctx);
		leftOne.setScaleType(ImageView.ScaleType.FIT_XY);
		right.setLayoutParams(lp1);
		left.setLayoutParams(lp1);
		rightOne.setLayoutParams(lp1);
		leftOne.setLayoutParams(lp1);

		LinearLayout llTop=new LinearLayout(ctx);		
		llTop.setOrientation(LinearLayout.HORIZONTAL);
		llTop.setWeightSum(2);
		// These params are replaced below with lp1, and lp1 is what takes effect because the rows
		// sit inside lv, a LinearLayout.
		llTop.setLayoutParams(lp);
		LinearLayout llDown=new LinearLayout(ctx);
		llDown.setOrientation(LinearLayout.HORIZONTAL);
		llDown.setWeightSum(2);
		llDown.setLayoutParams(lp);

		// right and rightOne form the top row, and left and leftOne form the bottom row; with a
		// weight of 1 each, the rows split the height and the tiles within a row split the width.
		llTop.addView(right);
		llTop.addView(rightOne);
		llDown.addView(left);
		llDown.addView(leftOne);

		llTop.setLayoutParams(lp1);
		llDown.setLayoutParams(lp1);

		lv.addView(llTop);
		lv.addView(llDown);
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
						// Moving up from y 500 to 470 adds 30 to incr, and incr cannot pass half
						// the height, so the band never runs past the bottom of the bitmap.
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
						leftOne.setImageBitmap(flipBmp);
						Matrix m=new Matrix ();						
						right.setImageBitmap(flipBmp);
						rightOne.setImageBitmap(flipBmp);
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
