/*
 * Fills the given RelativeLayout with a three-row, two-column grid of six ImageViews that all show
 * one crop of a bitmap: its full width and half its height, starting at row incr. The constructor
 * builds the grid, shows the middle half (incr = H/4) and puts a drag listener on the layout.
 * Vertical drags then move incr between 0 and H/2 and re-crop the bitmap, and Update swaps in a
 * new bitmap at the current offset. All state is static, so the constructor must run before
 * Update, and a newer instance's views and offsets replace an older one's.
 */
package destiny.mirrorcamera.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MR14 extends View 
{
	/**
	 * bmp is the source image, and flipBmp is the latest crop, a single Bitmap shared by all six
	 * views.
	 */
	static Bitmap bmp = null,flipBmp;
	static ImageView  left, right, leftOne, rightOne, third, thirdone;
	static RelativeLayout rl;
	Context ctx;
	/**
	 * incr is the top row of the crop and limit is its largest allowed value. limit is H/2, so a
	 * half-height crop at the limit ends on the bitmap's bottom edge. prev is the last touch y,
	 * and 0 means there is no earlier point in this drag.
	 */
	static int incr = 0, limit = 0, prev = 0;
	 
	public MR14(final Bitmap img,Context ctx,int size,final RelativeLayout relativeLayout)
	{
		super(ctx);
		bmp = img;
		this.ctx = ctx;
		// addLinearLayout has to run first, because it creates the six views used below.
		addLinearLayout(relativeLayout);
		// Example: H = 800 gives limit = 400 and incr = 200, so the first crop covers rows 200 to
		// 599.
		limit = bmp.getHeight() / 2;
		rl = relativeLayout;
		incr = bmp.getHeight() / 4;
		
			left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 4, bmp.getWidth() * 1, bmp.getHeight() / 2,	null,false));
			leftOne.setImageBitmap(flipBmp);

			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			third.setImageBitmap(flipBmp);
			thirdone.setImageBitmap(flipBmp);
			

			left.invalidate();
			right.invalidate();

		right_onTouch();

	}
	
	/**
	 * Re-crops the new bitmap at the current incr without recomputing incr or limit from its
	 * height. If that crop does not fit the new bitmap, createBitmap throws, the exception is
	 * swallowed and the views keep the old crop.
	 */
	public static void Update(Bitmap img)
	{
		 bmp = img;
		try
		{
			left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, incr, bmp.getWidth() * 1, bmp.getHeight() / 2,	null,false));
			leftOne.setImageBitmap(flipBmp);

			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			third.setImageBitmap(flipBmp);
			thirdone.setImageBitmap(flipBmp);
			

			left.invalidate();
			right.invalidate();
			System.gc();
		  }
		catch(Exception e){}

	}
	 
	/**
	 * Builds a vertical LinearLayout with weight sum 3 holding three horizontal rows with weight
	 * sum 2, each row holding two ImageViews of weight 1. Each cell therefore gets a third of the
	 * height and half the width, and FIT_XY stretches the crop to fill it regardless of aspect
	 * ratio.
	 */
	private void addLinearLayout(RelativeLayout relativeLayout)
	{
		LinearLayout 	lm = new LinearLayout(ctx);
		RelativeLayout.LayoutParams	params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		lm.setOrientation(LinearLayout.VERTICAL);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		lm.setWeightSum(3);
		lm.setLayoutParams(params);
		LinearLayout.LayoutParams	p4 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT,1);

		right=new ImageView(ctx);
		right.setScaleType(ImageView.ScaleType.FIT_XY);
		rightOne=new ImageView(ctx);
		rightOne.setScaleType(ImageView.ScaleType.FIT_XY);

		
		left=new ImageView(ctx);
		left.setScaleType(ImageView.ScaleType.FIT_XY);
		leftOne=new ImageView(ctx);
		leftOne.setScaleType(ImageView.ScaleType.FIT_XY);

		third=new ImageView(ctx);
		third.setScaleType(ImageView.ScaleType.FIT_XY);
		thirdone=new ImageView(ctx);
		thirdone.setScaleType(ImageView.ScaleType.FIT_XY);

		right.setLayoutParams(p4);
		left.setLayoutParams(p4);
		rightOne.setLayoutParams(p4);
		leftOne.setLayoutParams(p4);
		third.setLayoutParams(p4);
		thirdone.setLayoutParams(p4);
		

		LinearLayout l1 = new LinearLayout(ctx);
		l1.setOrientation(LinearLayout.HORIZONTAL);
		l1.setWeightSum(2);
		l1.setLayoutParams(params);
		LinearLayout l2 = new LinearLayout(ctx);
		l2.setOrientation(LinearLayout.HORIZONTAL);
		l2.setWeightSum(2);
		l2.setLayoutParams(params);
		LinearLayout l3 = new LinearLayout(ctx);
		l3.setOrientation(LinearLayout.HORIZONTAL);
		l3.setWeightSum(2);
		l3.setLayoutParams(params);
		
		l1.addView(right);
		l1.addView(rightOne);

		l2.addView(left);
		l2.addView(leftOne);

		l3.addView(third);
		l3.addView(thirdone);
		
		
		// p4 replaces each row's earlier params, so the row's weight of 1 is what divides lm's
		// height into thirds.
		l1.setLayoutParams(p4);
		l2.setLayoutParams(p4);
		l3.setLayoutParams(p4);
		
		lm.addView(l1);
		lm.addView(l2);
		lm.addView(l3);
		relativeLayout.addView(lm);

	}
	
	public static void right_onTouch()
	{
		// The listener sits on the whole RelativeLayout, so a drag anywhere over the grid moves
		// the crop. Returning true for every event, ACTION_DOWN included, keeps the later MOVE and
		// UP events of the gesture coming here.
		rl.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
			
		    switch (event.getAction()) 
		    {
	        case MotionEvent.ACTION_DOWN:
	        	break;
	       
	        case MotionEvent.ACTION_UP:
	        	// Clearing prev on lift makes the first MOVE of the next drag only record a
	        	// starting point, so the crop does not jump by the gap between two separate drags.
	        	prev = 0;
	        	break;

	        case MotionEvent.ACTION_MOVE:
	        	// vertical drag moves the visible strip of the bitmap
	        	if(prev != 0)
	        	{
	        		// Dragging up lowers y and raises incr. For example, prev = 300 and a new y of
	        		// 250 add 50, so the crop moves 50 rows further down the bitmap.
	        		incr += (int)(prev - event.getY());
	        		
		        	if(incr < 0)
		        		incr = 0;
		        	
		        	if(incr > limit)
		        		incr = limit;
		        }
	        	
	        	// A touch at exactly y = 0 also stores 0, so the next MOVE is handled as the start
	        	// of a drag.
	        	prev =  (int)event.getY();
	        	
	        	try
	        	{	left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, incr, bmp.getWidth() * 1, bmp.getHeight() / 2,	null,false));
				leftOne.setImageBitmap(flipBmp);

				right.setImageBitmap(flipBmp);
				rightOne.setImageBitmap(flipBmp);
				third.setImageBitmap(flipBmp);
				thirdone.setImageBitmap(flipBmp);
				left.invalidate();
				right.invalidate();
				System.gc();
	        	}catch(Exception e){}
				break;
			}	

				return true;
			}
		});
	}

}
