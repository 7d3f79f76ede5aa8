/*
 * Shows one bitmap six times in a grid of two rows and three columns laid over the given
 * RelativeLayout. Each cell shows the same strip: the full width and half the height, starting at
 * row incr. The constructor creates the grid, starts the strip at H/4 and attaches a drag
 * listener. Vertical drags then slide the strip between the top (incr = 0) and the bottom (incr =
 * H/2). Update replaces the bitmap while keeping the current offset. The fields are static, so
 * only the most recently built grid is updated, and Update relies on the constructor having run.
 */
package destiny.mirrorcamera.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MR15 extends View 
{
	/**
	 * flipBmp holds the current strip, and the same object is set on every cell.
	 */
	static Bitmap bmp = null,flipBmp;
	static ImageView  left, right, leftOne, rightOne, third, thirdone;
	static RelativeLayout rl;
	Context ctx;
	/**
	 * incr is the strip's starting row, limit is H/2, which is the largest start that still fits a
	 * half-height strip, and prev is the previous touch y, with 0 meaning none.
	 */
	static int incr = 0, limit = 0, prev = 0;
	 
	public MR15(final Bitmap img,Context ctx,int size,final RelativeLayout relativeLayout)
	{
		super(ctx);
		bmp = img;
		this.ctx = ctx;
		addLinearLayout(relativeLayout);
		// With H = 1000, limit is 500 and incr is 250, so the strip starts as rows 250 through
		// 749.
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

	
	public static void Update(Bitmap img)
	{
		 // incr and limit stay as the constructor or the last drag left them. A new bitmap too
		 // short for that strip makes createBitmap throw, and the catch leaves the old strip
		 // showing.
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
	 * lm stacks two rows with weight sum 2, and each row has weight sum 3 for three weight-1
	 * cells. Each cell therefore takes half the height and a third of the width. FIT_XY stretches
	 * the strip to the cell's shape.
	 */
	private void addLinearLayout(RelativeLayout relativeLayout)
	{
		LinearLayout 	lm = new LinearLayout(ctx);
		RelativeLayout.LayoutParams	params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		lm.setOrientation(LinearLayout.VERTICAL);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		lm.setWeightSum(2);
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
		l1.setWeightSum(3);
		l1.setLayoutParams(params);
		LinearLayout l2 = new LinearLayout(ctx);
		l2.setOrientation(LinearLayout.HORIZONTAL);
		l2.setWeightSum(3);
		l2.setLayoutParams(params);
		
		// The first row holds right, rightOne and left, and the second row holds leftOne, third
		// and thirdone. All six show the same strip, so the order only matters for which view is
		// where.
		l1.addView(right);
		l1.addView(rightOne);
		l1.addView(left);

		l2.addView(leftOne);
		l2.addView(third);
		l2.addView(thirdone);
		
		
		l1.setLayoutParams(p4);
		l2.setLayoutParams(p4);
		
		lm.addView(l1);
		lm.addView(l2);
		relativeLayout.addView(lm);

	}
	
	public static void right_onTouch()
	{
		// Attached to the RelativeLayout itself, so drags over any cell count. Because every event
		// returns true, the down event is consumed and the rest of the gesture is delivered here.
		rl.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
			
		    switch (event.getAction()) 
		    {
	        case MotionEvent.ACTION_DOWN:
	        	break;
	       
	        case MotionEvent.ACTION_UP:
	        	// Resetting prev means the next gesture's first MOVE only records a starting y
	        	// instead of moving the strip.
	        	prev = 0;
	        	break;

	        case MotionEvent.ACTION_MOVE:
	        	// vertical drag moves the visible strip of the bitmap
	        	if(prev != 0)
	        	{
	        		// The strip moves opposite to the finger: going from prev = 400 to y = 420
	        		// subtracts 20 from incr, showing rows 20 higher up. The clamps below stop
	        		// incr at 0 and at limit.
	        		incr += (int)(prev - event.getY());
	        		
		        	if(incr < 0)
		        		incr = 0;
		        	
		        	if(incr > limit)
		        		incr = limit;
		        }
	        	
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
