/*
 * Shows a vertical strip half the bitmap's width in the right tile and its left-right mirror in
 * the left tile, two equal side-by-side tiles in the caller's RelativeLayout, so the image
 * reflects across the line where they meet. A horizontal drag on that layout slides the strip
 * between the left and right edges of the bitmap. All state is static: the constructor builds the
 * tiles, sets the range and installs the listener, and Update crops a new bitmap at the current
 * offset.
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


public class MR2 extends View{
	static Bitmap bmp;
	Context ctx;
	static RelativeLayout rl;
	static Bitmap flipBmp;
	static int incr =0;
	static int limit =0;
	static ImageView left,right;
	
	static int prev = 0;


	public MR2(Bitmap bm, Context context,int i,RelativeLayout relativeLayout){
		super(context);
		bmp=bm;
		ctx=context;
		
		rl=relativeLayout;
		addLinearLayout(relativeLayout);
		
		// For example, width 1000 gives limit 500 and incr 250, so the strip covers columns 250 to
		// 749 and can slide from 0 to 500.
		limit = bm.getWidth()/2;
		incr = bm.getWidth()/4;
		right.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, incr, 0,bmp.getWidth()*1/2, bmp.getHeight(), null, false));
		Matrix matrix2=new Matrix();
		
		// A scale of -1 in x flips the strip, so the left tile's right edge shows column incr, the
		// same column as the right tile's left edge.
		matrix2.preScale(-1, 1);
		left.setImageBitmap(Bitmap.createBitmap(flipBmp, 0, 0,flipBmp.getWidth(), flipBmp.getHeight(),matrix2, false));
		left.invalidate();
		right.invalidate();
		right_onTouch();
	}
	
	/**
	 * Keeps incr and limit as they are; if the strip would run past the new bitmap's width,
	 * createBitmap throws and the catch leaves both tiles on the previous frame.
	 */
	public static void Update(Bitmap bmpNew){
		try{
			bmp=bmpNew;
		{
			right.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, incr, 0,bmp.getWidth()*1/2, bmp.getHeight(), null, false));
			Matrix matrix2=new Matrix();
			
			matrix2.preScale(-1, 1);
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
		// Horizontal orientation with equal weights puts left beside right, each half the width.
		baseLayout.setOrientation(LinearLayout.HORIZONTAL);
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
				case MotionEvent.ACTION_MOVE:
				{
					// Horizontal drag shifts the cropped strip, clamped to [0, limit]
					if(prev!=0)
					{
						// Dragging left lowers x and raises incr, which moves the strip right; the
						// first sample of a gesture, with prev 0, only records x.
						incr+=(prev-event.getX());	
						if(incr<0)
							incr=0;
						if(incr>limit)
							incr=limit;

					}

					prev = (int) event.getX();
					try{
					right.setImageBitmap(flipBmp = Bitmap.createBitmap(bmp, incr, 0,bmp.getWidth()*1/2, bmp.getHeight(), null, false));
					Matrix matrix2=new Matrix();
					matrix2.preScale(-1, 1);
					left.setImageBitmap(Bitmap.createBitmap(flipBmp, 0, 0,flipBmp.getWidth(), flipBmp.getHeight(),
							matrix2, false));
					left.invalidate();
					right.invalidate();
					System.gc();
				}
					catch(Exception e)
					{
						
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
				return true;
			}
		});

	}
}
