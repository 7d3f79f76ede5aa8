/*
 * Lays one bitmap out nine times in a three-by-three grid over the given RelativeLayout. A square
 * bitmap is shown whole in every cell and cannot be dragged. Any other bitmap is shown as a
 * full-width, half-height strip starting at H/4, and a touch listener slides that strip between
 * rows 0 and H/2 as the finger moves vertically. The constructor builds the grid and makes this
 * first choice, and Update makes it again for each new bitmap. It also recomputes the offsets and
 * adds or removes the listener. The state is static, so the constructor must run before Update,
 * and only the last grid built is the one updated.
 */
package destiny.mirrorcamera.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MR16 extends View 
{
	/**
	 * flipBmp is the current crop, which is either the whole bitmap or the half-height strip, and
	 * it is shared by all nine cells.
	 */
	static Bitmap bmp = null,flipBmp;
	/**
	 * The nine cells are filled row by row in addLinearLayout: the right views form the first row,
	 * the left views the second and the third views the last.
	 */
	static ImageView  left, right, leftOne, rightOne, third, thirdone, leftTwo,rightTwo,thirdTwo;
	static RelativeLayout rl;
	Context ctx;
	/**
	 * incr is the strip's first row, limit is its clamp of H/2, and prev is the last drag y, where
	 * 0 means no drag is in progress.
	 */
	static int incr = 0, limit = 0, prev = 0;
	 
	public MR16(final Bitmap img,Context ctx,int size,final RelativeLayout relativeLayout)
	{
		super(ctx);
		bmp = img;
		this.ctx = ctx;
		// Runs before any setImageBitmap call, because it creates the nine views.
		addLinearLayout(relativeLayout);
		limit = bmp.getHeight()/2;
		rl = relativeLayout;
		incr = bmp.getHeight() / 4;
		
		// square images are shown whole and are not draggable
		if(bmp.getHeight()==bmp.getWidth())
		{
			// The crop here is the whole bitmap. No listener is installed on this path, so rl
			// keeps whatever touch listener it already had.
			left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth() * 1, bmp.getHeight(),	null,false));
			leftOne.setImageBitmap(flipBmp);

			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			third.setImageBitmap(flipBmp);
			thirdone.setImageBitmap(flipBmp);
			rightTwo.setImageBitmap(flipBmp);
			leftTwo.setImageBitmap(flipBmp);
			thirdTwo.setImageBitmap(flipBmp);
		}
		else
		{
			// Example: W = 600 and H = 1000 gives limit = 500 and incr = 250, so each cell starts
			// with rows 250 to 749, stretched to its size.
			left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 4, bmp.getWidth() * 1, bmp.getHeight() / 2,	null,false));
			leftOne.setImageBitmap(flipBmp);

			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			third.setImageBitmap(flipBmp);
			thirdone.setImageBitmap(flipBmp);
			rightTwo.setImageBitmap(flipBmp);
			leftTwo.setImageBitmap(flipBmp);
			thirdTwo.setImageBitmap(flipBmp);
			// Dragging is enabled only on this non-square path.
			right_onTouch();
		}
			left.invalidate();
			right.invalidate();



	}
	
	/**
	 * The square check runs again for each new bitmap. For a non-square bitmap this shows the
	 * strip starting at H/4, resets incr and limit to the new height, and installs a new listener
	 * on rl, which replaces the earlier one. A square bitmap takes the listener away, as in the
	 * constructor. Unlike MR14 and MR15, there is no try block here.
	 */
	public static void Update(Bitmap img)
	{
		 bmp = img;
		// limit and incr are reset before the square check. Even a square bitmap leaves incr at
		// H/4, and a drag after a later non-square Update starts from that bitmap's own quarter
		// height.
		limit = bmp.getHeight()/2;
		incr = bmp.getHeight() / 4;
		if(bmp.getHeight()==bmp.getWidth())
		{
			rl.setOnTouchListener(null);
			left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth() * 1, bmp.getHeight(),	null,false));
			leftOne.setImageBitmap(flipBmp);

			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			third.setImageBitmap(flipBmp);
			thirdone.setImageBitmap(flipBmp);
			rightTwo.setImageBitmap(flipBmp);
			leftTwo.setImageBitmap(flipBmp);
			thirdTwo.setImageBitmap(flipBmp);
		}
		else
		{
			// Each non-square Update starts the view again at the middle half, with any earlier
			// drag offset discarded.
			left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight() / 4, bmp.getWidth() * 1, bmp.getHeight() / 2,	null,false));
			leftOne.setImageBitmap(flipBmp);

			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			third.setImageBitmap(flipBmp);
			thirdone.setImageBitmap(flipBmp);
			rightTwo.setImageBitmap(flipBmp);
			leftTwo.setImageBitmap(flipBmp);
			thirdTwo.setImageBitmap(flipBmp);
			right_onTouch();
		}
	}

	 
	/**
	 * lm holds three rows of weight 1 out of 3, and each row holds three weight-1 cells out of 3.
	 * Every cell therefore gets a third of both the height and the width, and FIT_XY fills it with
	 * the crop regardless of aspect ratio.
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
		
		rightTwo=new ImageView(ctx);
		rightTwo.setScaleType(ImageView.ScaleType.FIT_XY);
		
		leftTwo=new ImageView(ctx);
		leftTwo.setScaleType(ImageView.ScaleType.FIT_XY);
		
		thirdTwo=new ImageView(ctx);
		thirdTwo.setScaleType(ImageView.ScaleType.FIT_XY);

		right.setLayoutParams(p4);
		left.setLayoutParams(p4);
		rightOne.setLayoutParams(p4);
		leftOne.setLayoutParams(p4);
		third.setLayoutParams(p4);
		thirdone.setLayoutParams(p4);
		rightTwo.setLayoutParams(p4);
		leftTwo.setLayoutParams(p4);
		thirdTwo.setLayoutParams(p4);
		
		LinearLayout l1 = new LinearLayout(ctx);
		l1.setOrientation(LinearLayout.HORIZONTAL);
		l1.setWeightSum(3);
		l1.setLayoutParams(params);
		LinearLayout l2 = new LinearLayout(ctx);
		l2.setOrientation(LinearLayout.HORIZONTAL);
		l2.setWeightSum(3);
		l2.setLayoutParams(params);
		LinearLayout l3 = new LinearLayout(ctx);
		l3.setOrientation(LinearLayout.HORIZONTAL);
		l3.setWeightSum(3);
		l3.setLayoutParams(params);
		
		l1.addView(right);
		l1.addView(rightOne);
		l1.addView(rightTwo);

		l2.addView(left);
		l2.addView(leftOne);
		l2.addView(leftTwo);
		
		l3.addView(third);
		l3.addView(thirdone);
		l3.addView(thirdTwo);
		
		// Giving each row p4 replaces the params set above, so the rows share lm's height by
		// weight.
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
		// The listener covers the whole RelativeLayout. Returning true for every event keeps the
		// gesture's later events coming.
		rl.setOnTouchListener(new View.OnTouchListener() 
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				    switch (event.getAction()) 
				    {
			        case MotionEvent.ACTION_DOWN:
			        	break;
			       
			        case MotionEvent.ACTION_UP:
			        	// Zeroing prev on lift makes the first MOVE of the next gesture only
			        	// record its starting y.
			        	prev = 0;
			        	break;

			        case MotionEvent.ACTION_MOVE:
			        	// vertical drag moves the visible strip of the bitmap
			        	if(prev != 0)
			        	{
			        		// A finger moving up from y = 500 to y = 460 adds 40 to incr, so the
			        		// strip shows rows 40 further down, within 0 to limit.
			        		incr += (int)(prev - event.getY());
			        		
				        	if(incr < 0)
				        		incr = 0;
				        	
				        	if(incr > limit)
				        		incr = limit;
				        }
			        	
			        	// A touch whose y rounds to 0 also stores 0, and the next MOVE then only
			        	// records a start.
			        	prev =  (int)event.getY();
			        	
			        	try
			        	{	left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, incr, bmp.getWidth() * 1, bmp.getHeight() / 2,	null,false));
						leftOne.setImageBitmap(flipBmp);
		
						right.setImageBitmap(flipBmp);
						rightOne.setImageBitmap(flipBmp);
						third.setImageBitmap(flipBmp);
						thirdone.setImageBitmap(flipBmp);
						rightTwo.setImageBitmap(flipBmp);
						leftTwo.setImageBitmap(flipBmp);
						thirdTwo.setImageBitmap(flipBmp);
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
