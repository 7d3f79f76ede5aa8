/*
 * Shows one bitmap sixteen times in a 4x4 grid of stretched tiles added to a caller's
 * RelativeLayout, and for a non-square bitmap lets a vertical drag on that layout choose which
 * half-height strip every tile shows. The constructor builds the grid and crops the first strip
 * from the centre, and for a non-square bitmap it also installs the drag listener. Update swaps in
 * a new bitmap and repeats the crop. All state (bitmap, tiles, layout, strip offset, limit and
 * last touch y) is static, so the constructor must run before Update or the listener, and a newer
 * instance takes over the tiles of an older one.
 */
package destiny.mirrorcamera.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MR17 extends View{
/**
 * Source bitmap that every crop is taken from; Update replaces it and the drag listener reads it
 * on each move.
 */
static Bitmap bmp;
Context ctx;
/**
 * Layout that holds the grid and receives the drag; right_onTouch installs its listener here, so
 * this must be set first.
 */
static RelativeLayout rl;
/**
 * Current strip; the same Bitmap object is passed to all sixteen tiles.
 */
static Bitmap flipBmp;
/**
 * Top row of the strip in the source bitmap; it starts at a quarter of the height so the strip is
 * centred.
 */
static int incr =0;
/**
 * Largest top row allowed, half the height, so a strip of height/2 rows can reach the bottom row
 * but never run past it.
 */
static int limit =0;
	static ImageView left,leftOne,leftTwo,leftThird,right,rightOne,rightTwo,rightThird,third,thirdone,thirdTwo,thirdThird,fourth,fourthOne,fourthTwo,fourthThird;
/**
 * Last touch y seen in a drag, or 0 when none is in progress; a sample whose y truncates to 0 also
 * reads as having no previous sample.
 */
static int prev = 0;
public MR17(Bitmap bm, Context context,int i,RelativeLayout relativeLayout){
	super(context);
	bmp=bm;
	ctx=context;

	// The grid is built before any tile is filled; addLinearLayout uses its own parameter, so it
	// does not need rl to be set yet.
	addLinearLayout(relativeLayout);
	limit = bm.getHeight()/2;
	rl=relativeLayout;
	incr = bm.getHeight()/4;

	// A square bitmap is shown whole and gets no drag listener. Otherwise only the middle half of
	// the rows is shown: a 600-wide, 800-high bitmap gives limit 400, incr 200 and a strip of rows
	// 200 to 599.
	if(bm.getHeight()==bm.getWidth())
	{
		flipBmp = Bitmap.createBitmap(bmp, 0, 0,bmp.getWidth()*1, bmp.getHeight(), null, false);
		left.setImageBitmap(flipBmp);
		leftOne.setImageBitmap(flipBmp);
		right.setImageBitmap(flipBmp);
		rightOne.setImageBitmap(flipBmp);
		third.setImageBitmap(flipBmp);
		thirdone.setImageBitmap(flipBmp);
		rightTwo.setImageBitmap(flipBmp);
		leftTwo.setImageBitmap(flipBmp);
		thirdTwo.setImageBitmap(flipBmp);
		rightThird.setImageBitmap(flipBmp);
		leftThird.setImageBitmap(flipBmp);
		thirdThird.setImageBitmap(flipBmp);
		fourth.setImageBitmap(flipBmp);
		fourthOne.setImageBitmap(flipBmp);
		fourthTwo.setImageBitmap(flipBmp);
		fourthThird.setImageBitmap(flipBmp);
	}
	else
	{
		// Crops height/2 rows from height/4, the same offset incr holds, so the first drag
		// continues from what is shown.
		flipBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight()/4,bmp.getWidth()*1, bmp.getHeight()/2, null, false);
		left.setImageBitmap(flipBmp);
		leftOne.setImageBitmap(flipBmp);
		right.setImageBitmap(flipBmp);
		rightOne.setImageBitmap(flipBmp);
		third.setImageBitmap(flipBmp);
		thirdone.setImageBitmap(flipBmp);
		rightTwo.setImageBitmap(flipBmp);
		leftTwo.setImageBitmap(flipBmp);
		thirdTwo.setImageBitmap(flipBmp);
		rightThird.setImageBitmap(flipBmp);
		leftThird.setImageBitmap(flipBmp);
		thirdThird.setImageBitmap(flipBmp);
		fourth.setImageBitmap(flipBmp);
		fourthOne.setImageBitmap(flipBmp);
		fourthTwo.setImageBitmap(flipBmp);
		fourthThird.setImageBitmap(flipBmp);
		// Must come after rl is assigned above; setOnTouchListener replaces any listener already
		// on rl.
		right_onTouch();
	}
	left.invalidate();
	right.invalidate();
}

/**
 * Crops the new bitmap again from the centre and resets the drag offset and its limit to the new
 * height. It relies on the tiles built by the constructor and fails with a null tile if no
 * instance was made.
 */
public static void Update(Bitmap bmpNew){
	bmp=bmpNew;
	limit = bmp.getHeight()/2;
	incr = bmp.getHeight()/4;
	{
		left.setImageBitmap(Bitmap.createBitmap(bmp, 0, 0,bmp.getWidth()*1, bmp.getHeight(), null, false));
			// The square test is made on the new bitmap, so a bitmap of another shape switches the
			// grid between fixed and draggable.
			if(bmp.getHeight()==bmp.getWidth())
		{
			// A square bitmap is not draggable, so the listener of an earlier strip goes.
			rl.setOnTouchListener(null);
			flipBmp = Bitmap.createBitmap(bmp, 0, 0,bmp.getWidth()*1, bmp.getHeight(), null, false);
			left.setImageBitmap(flipBmp);
			leftOne.setImageBitmap(flipBmp);
			right.setImageBitmap(flipBmp);
			rightOne.setImageBitmap(flipBmp);
			third.setImageBitmap(flipBmp);
			thirdone.setImageBitmap(flipBmp);
			rightTwo.setImageBitmap(flipBmp);
			leftTwo.setImageBitmap(flipBmp);
			thirdTwo.setImageBitmap(flipBmp);
			rightThird.setImageBitmap(flipBmp);
			leftThird.setImageBitmap(flipBmp);
			thirdThird.setImageBitmap(flipBmp);
			fourth.setImageBitmap(flipBmp);
			fourthOne.setImageBitmap(flipBmp);
			fourthTwo.setImageBitmap(flipBmp);
			fourthThird.setImageBitmap(flipBmp);
		}
	else
	{
		// The strip restarts at the centre rows because incr was reset above, not at the drag
		// position used for the old bitmap.
		flipBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight()/4,bmp.getWidth()*1, bmp.getHeight()/2, null, false);
		left.setImageBitmap(flipBmp);
		leftOne.setImageBitmap(flipBmp);
		right.setImageBitmap(flipBmp);
		rightOne.setImageBitmap(flipBmp);
		third.setImageBitmap(flipBmp);
		thirdone.setImageBitmap(flipBmp);
		rightTwo.setImageBitmap(flipBmp);
		leftTwo.setImageBitmap(flipBmp);
		thirdTwo.setImageBitmap(flipBmp);
		rightThird.setImageBitmap(flipBmp);
		leftThird.setImageBitmap(flipBmp);
		thirdThird.setImageBitmap(flipBmp);
		fourth.setImageBitmap(flipBmp);
		fourthOne.setImageBitmap(flipBmp);
		fourthTwo.setImageBitmap(flipBmp);
		fourthThird.setImageBitmap(flipBmp);
		// A fresh listener replaces the current one; prev keeps its value, which is 0 unless a
		// drag is under way.
		right_onTouch();

	}
	}
}



// Builds a 4x4 grid of image tiles
private void addLinearLayout(RelativeLayout rl)
{
	// The outer column splits its height into four rows by weight, each row taking weight 1 of the
	// sum 4.
	LinearLayout baseLayout = new LinearLayout(ctx);
	 RelativeLayout.LayoutParams Rparams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	baseLayout.setOrientation(LinearLayout.VERTICAL);
	Rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
	baseLayout.setWeightSum(4.0f);
	baseLayout.setLayoutParams(Rparams);

	// One params object, filling in both directions with weight 1, is shared by every tile and
	// later every row; under a weight sum of 4, each child gets a quarter of its parent's length
	// along that parent's orientation.
	LinearLayout.LayoutParams lpr = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f); 


	// FIT_XY stretches each strip to fill its tile, ignoring aspect ratio.
	right = new ImageView(ctx);right.setScaleType(ScaleType.FIT_XY);
	rightOne = new ImageView(ctx);rightOne.setScaleType(ScaleType.FIT_XY);
	rightTwo = new ImageView(ctx);rightTwo.setScaleType(ScaleType.FIT_XY);
	rightThird = new ImageView(ctx);rightThird.setScaleType(ScaleType.FIT_XY);
	fourth = new ImageView(ctx);fourth.setScaleType(ScaleType.FIT_XY);
	fourthOne = new ImageView(ctx);fourthOne.setScaleType(ScaleType.FIT_XY);
	fourthTwo = new ImageView(ctx);fourthTwo.setScaleType(ScaleType.FIT_XY);
	fourthThird = new ImageView(ctx);fourthThird.setScaleType(ScaleType.FIT_XY);

	left = new ImageView(ctx); left.setScaleType(ScaleType.FIT_XY);
	leftOne = new ImageView(ctx); leftOne.setScaleType(ScaleType.FIT_XY);

	leftThird = new ImageView(ctx); leftThird.setScaleType(ScaleType.FIT_XY);
	third=new ImageView(ctx);third.setScaleType(ScaleType.FIT_XY);
	thirdone=new ImageView(ctx);thirdone.setScaleType(ScaleType.FIT_XY);
	thirdThird=new ImageView(ctx);thirdThird.setScaleType(ScaleType.FIT_XY);
	
	leftTwo = new ImageView(ctx); leftTwo.setScaleType(ScaleType.FIT_XY);
	thirdTwo=new ImageView(ctx); thirdTwo.setScaleType(ScaleType.FIT_XY);

	right.setLayoutParams(lpr); 
	rightOne.setLayoutParams(lpr); 
	rightTwo.setLayoutParams(lpr); 
	rightThird.setLayoutParams(lpr); 
	
	left.setLayoutParams(lpr); 
	leftOne.setLayoutParams(lpr); 
	leftThird.setLayoutParams(lpr); 
	third.setLayoutParams(lpr); 
	thirdone.setLayoutParams(lpr); 
	thirdThird.setLayoutParams(lpr); 
	
	leftTwo.setLayoutParams(lpr); 
	thirdTwo.setLayoutParams(lpr); 
	
	fourth.setLayoutParams(lpr); 
	fourthOne.setLayoutParams(lpr); 
	fourthTwo.setLayoutParams(lpr); 
	fourthThird.setLayoutParams(lpr); 

	LinearLayout baseBot= new LinearLayout(ctx);
	baseBot.setOrientation(LinearLayout.HORIZONTAL);
	
	baseBot.setWeightSum(4.0f);
	
	baseBot.setLayoutParams(Rparams);
	
	
	LinearLayout baseBotOne= new LinearLayout(ctx);
	baseBotOne.setOrientation(LinearLayout.HORIZONTAL);
	baseBotOne.setWeightSum(4.0f);
	baseBotOne.setLayoutParams(Rparams);
	
	
	LinearLayout baseBotTwo= new LinearLayout(ctx);
	baseBotTwo.setOrientation(LinearLayout.HORIZONTAL);
	baseBotTwo.setWeightSum(4.0f);
	baseBotTwo.setLayoutParams(Rparams);
	LinearLayout baseBotThree= new LinearLayout(ctx);
	baseBotThree.setOrientation(LinearLayout.HORIZONTAL);

	baseBotThree.setWeightSum(4.0f);
	baseBotThree.setLayoutParams(Rparams);
	// The rows run top to bottom as right, left, third and fourth; every tile shows the same
	// strip, so this order only decides which field names which cell.
	baseBot.addView(right);
	baseBot.addView(rightOne);
	baseBot.addView(rightTwo);
	baseBot.addView(rightThird);

	baseBotOne.addView(left);
	baseBotOne.addView(leftOne);
	baseBotOne.addView(leftTwo);
	baseBotOne.addView(leftThird);
	
	
	baseBotTwo.addView(third);
	baseBotTwo.addView(thirdone);
	baseBotTwo.addView(thirdTwo);
	baseBotTwo.addView(thirdThird);

	baseBotThree.addView(fourth);
	baseBotThree.addView(fourthOne);
	baseBotThree.addView(fourthTwo);
	baseBotThree.addView(fourthThird);

	baseBot.setLayoutParams(lpr);
	baseBotOne.setLayoutParams(lpr);
	baseBotTwo.setLayoutParams(lpr);
	baseBotThree.setLayoutParams(lpr);

	baseLayout.addView(baseBot);

	baseLayout.addView(baseBotOne);
	baseLayout.addView(baseBotTwo);
	baseLayout.addView(baseBotThree);

	rl.addView(baseLayout);
}

/**
 * Installs on rl a listener that turns a vertical drag into a new strip offset and crops the
 * static bmp again for all tiles; the constructor must already have set rl and built the tiles.
 */
public static void right_onTouch(){
	rl.setOnTouchListener(new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:


				break;
			case MotionEvent.ACTION_MOVE:{
				
				// Vertical drag shifts the cropped strip, clamped to [0, limit]
				if(prev!=0)
				{
					
					// Dragging up lowers y, so incr grows and the strip moves down the image. For
					// example, prev 300 and y 260 take incr from 200 to 240 before the clamp; the
					// float sum is truncated back to int.
					incr+=(prev-event.getY());

					if(incr<0)
						incr=0;
					if(incr>limit)
						incr=limit;


				}

				// Stored as an int, so sub-pixel movement between samples is dropped.
				prev = (int) event.getY();
				try{
				// Cropping height/2 rows from incr stays inside the bitmap while incr is at most
				// limit, which Update recomputes for each new bitmap; a failed crop is caught and
				// the frame left unchanged.
				left.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, incr,bmp.getWidth()*1, bmp.getHeight()/2, null, false));
				leftOne.setImageBitmap(flipBmp);
				right.setImageBitmap(flipBmp);
				rightOne.setImageBitmap(flipBmp);
				third.setImageBitmap(flipBmp);
				thirdone.setImageBitmap(flipBmp);
				rightTwo.setImageBitmap(flipBmp);
				leftTwo.setImageBitmap(flipBmp);
				thirdTwo.setImageBitmap(flipBmp);
				rightThird.setImageBitmap(flipBmp);
				leftThird.setImageBitmap(flipBmp);
				thirdThird.setImageBitmap(flipBmp);
				fourth.setImageBitmap(flipBmp);
				fourthOne.setImageBitmap(flipBmp);
				fourthTwo.setImageBitmap(flipBmp);
				fourthThird.setImageBitmap(flipBmp);
				left.invalidate();
				right.invalidate();
				System.gc();
				}
				catch (Exception e) {
				}
			}

			break;
			case MotionEvent.ACTION_UP:

				// Resetting prev makes the first move of the next drag only record its position,
				// so the strip does not jump by the gap between gestures.
				prev = 0;

				break;



			default:
				break;
			}
			// Returning true for every action, down included, consumes the gesture so the later
			// move and up events keep reaching this listener.
			return true;
		}
	});

}
}
