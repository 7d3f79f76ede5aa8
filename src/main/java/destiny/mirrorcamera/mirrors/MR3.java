/*
 * Shows a strip half the bitmap's height in the lower tile and its upside-down mirror in the upper
 * tile, two equal rows in the caller's RelativeLayout, so the image reflects across the line where
 * they meet. A vertical drag on that layout slides the strip between the top and bottom of the
 * bitmap. All state is static: the constructor builds the rows, sets the range and installs the
 * listener, and Update crops a new bitmap at the current offset.
 */
package destiny.mirrorcamera.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MR3 extends View{
	static Bitmap bmp;
	Context ctx;
	static RelativeLayout rl;
	static Bitmap flipBmp;
	static int incr =0;
	static int limit =0;
	static ImageView left,right;
	
	static int prev = 0;


	public MR3(Bitmap bm, Context context,int i,RelativeLayout relativeLayout){
		super(context);
		bmp=bm;
		ctx=context;
		addLinearLayout(relativeLayout);
		
		limit = bm.getHeight()/2;
		rl=relativeLayout;
		incr = bm.getHeight()/4;
		
			// Starts at height/4, which equals incr, so the strip is centred; height 800 gives
			// rows 200 to 599, with limit 400 as the lowest start.
			right.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight()/4,bmp.getWidth()*1, bmp.getHeight()/2, null, false));
			Matrix matrix2=new Matrix();
			matrix2.preScale(-1, 1);
			// A left-right flip followed by a half turn is a top-bottom flip, so the upper tile's
			// bottom row is the strip's top row, matching the lower tile's top row.
			matrix2.postRotate(180);
			left.setImageBitmap(Bitmap.createBitmap(flipBmp, 0, 0,flipBmp.getWidth(), flipBmp.getHeight(),matrix2, false));
			left.invalidate();
			right.invalidate();
			right_onTouch();
		
	}
	
	/**
	 * Keeps incr and limit from the constructor; a crop past the new bitmap's height makes
	 * createBitmap throw, and the catch leaves both tiles unchanged.
	 */
	public static void Update(Bitmap bmpNew){
		try{
			bmp=bmpNew;
		{
			
			right.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0,incr ,bmp.getWidth()*1, bmp.getHeight()/2, null, false));
			Matrix matrix2=new Matrix();
			matrix2.preScale(-1, 1);
			matrix2.postRotate(180);
			left.setImageBitmap(Bitmap.createBitmap(flipBmp, 0, 0,flipBmp.getWidth(), flipBmp.getHeight(),matrix2, false));
			left.invalidate();
			right.invalidate();
			System.gc();
		}
		}
		catch (Exception e) {
		}
	}
	
	
	
	private void addLinearLayout(RelativeLayout rl)
	{
		LinearLayout baseLayout = new LinearLayout(ctx);
		 RelativeLayout.LayoutParams Rparams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Vertical orientation with equal weights puts left above right, each half the height.
		baseLayout.setOrientation(LinearLayout.VERTICAL);
		Rparams.addRule(RelativeLayout.CENTER_IN_PARENT);

		
		
		baseLayout.setWeightSum(2.0f);

		baseLayout.setLayoutParams(Rparams);

		
		right=new ImageView(ctx);
		LinearLayout.LayoutParams lpr = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1.0f); 
		right.setScaleType(ScaleType.FIT_XY);
		left=new ImageView(ctx);
		left.setScaleType(ScaleType.FIT_XY);
		right.setLayoutParams(lpr); 
		left.setLayoutParams(lpr); 
		baseLayout.addView(left);baseLayout.addView(right); 
		rl.addView(baseLayout);
		
	}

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
						
						// Dragging up lowers y and raises incr, which moves the strip down the
						// bitmap; the first sample of a gesture, with prev 0, only records y.
						incr+=(prev-event.getY());

						if(incr<0)
							incr=0;
						if(incr>limit)
							incr=limit;


					}

					prev = (int) event.getY();
					try{
					right.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, 0,incr, bmp.getWidth()*1, bmp.getHeight()/2, null, false));
					Matrix matrix2=new Matrix();
					matrix2.preScale(-1, 1);
					matrix2.postRotate(180);
					left.setImageBitmap(Bitmap.createBitmap(flipBmp, 0, 0,flipBmp.getWidth(), flipBmp.getHeight(),matrix2, false));
					left.invalidate();
					right.invalidate();
					System.gc();
					}
					catch (Exception e) {
					}
				}

				break;
				case MotionEvent.ACTION_UP:

					// Clearing prev stops the next gesture from jumping by the distance since this
					// one ended.
					prev = 0;

					break;



				default:
					break;
				}
				// Returns true for every action so the move and up events of a gesture keep
				// reaching this listener.
				return true;
			}
		});

	}
}
