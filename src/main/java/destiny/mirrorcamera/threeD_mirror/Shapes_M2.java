/*
 * Lays out four equal-width panels across a white horizontal strip added to the given
 * RelativeLayout. From left to right they show a flipped quarter-width slice of the bitmap, the
 * slice itself, the flipped slice again, and the slice again. Each panel also draws a resource
 * image over its background slice. Horizontal drags on the RelativeLayout move the slice's left
 * edge between 0 and three quarters of the width and rebuild all four backgrounds. Update does the
 * same for a new bitmap at the current offset. All of this state is static, so it belongs to the
 * latest instance.
 */
package destiny.mirrorcamera.threeD_mirror;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import destiny.mirrorcamera.R;

import unnamed.BitmapDrawableHelper;

public class Shapes_M2 extends View{
	/**
	 * Panel containers created by addLinearLayout; the image views cannot be attached until it has
	 * run.
	 */
	static LinearLayout left,right;
	static LinearLayout left_one,right_one;
	/**
	 * incr is the left edge of the quarter-width slice; limit caps it so the slice still fits
	 * inside the bitmap.
	 */
	static int incr=0,limit=0;
	static Bitmap bmp;
	static Bitmap flipBmp;
	/**
	 * cs and cs2 hold the mirrored slice, while cs1 and cs3 hold the unflipped slice.
	 */
	static ImageView cs,cs1,cs2,cs3;
	LinearLayout relativeLayout;
	static Context ctx;
	static RelativeLayout rl;
	@SuppressLint("NewApi")
	public Shapes_M2(Bitmap bmp, final Context ctx, RelativeLayout rl, LinearLayout.LayoutParams layout) {
		
		super(ctx);
		this.bmp=bmp;
		this.ctx=ctx;
		// addLinearLayout reads the static ctx, so ctx must be assigned before this call. It
		// receives rl as a parameter because the static rl has not been set yet.
		addLinearLayout(rl);
		// For a width of 800, limit is 400 + 200 = 600, and a 200-wide slice starting at 600 ends
		// exactly at 800.
		limit=(bmp.getWidth()/2)+(bmp.getWidth()/4);
		this.rl=rl;
		incr=bmp.getWidth()/4;
		
		// The starting slice covers x from width/4 to width/2; for 800 pixels that is 200 to 399.
		Bitmap bitmap=Bitmap.createBitmap(bmp, bmp.getWidth()/4, 0, bmp.getWidth()/4, bmp.getHeight(), null, false);
		Matrix matrix=new Matrix();
		matrix.preScale(-1, 1);
		
		// Flipping with a -1 x scale produces the mirrored copy shown in the first and third
		// panels.
		Bitmap b=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		
		cs=new ImageView(this.ctx);
		cs2=new ImageView(this.ctx);
		cs.setScaleType(ImageView.ScaleType.FIT_XY);
		cs2.setScaleType(ImageView.ScaleType.FIT_XY);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			cs.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(b,ctx));
			cs2.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(b,ctx));
		} else {				
			cs.setBackground(BitmapDrawableHelper.createDrawable(b,ctx));
			cs2.setBackground(BitmapDrawableHelper.createDrawable(b,ctx));
		}
		// The flip resource is drawn as the image on top of the background slice and is stretched
		// by FIT_XY.
		cs.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.flip));
		
		cs2.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.flip));
		
		
		cs1=new ImageView(this.ctx);
		cs3=new ImageView(this.ctx);
		cs1.setScaleType(ImageView.ScaleType.FIT_XY);
		cs3.setScaleType(ImageView.ScaleType.FIT_XY);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			cs1.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap,ctx));
			cs3.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap,ctx));
		} else {				
			cs1.setBackground(BitmapDrawableHelper.createDrawable(bitmap,ctx));
			cs3.setBackground(BitmapDrawableHelper.createDrawable(bitmap,ctx));
		}
		
		cs1.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.flip2));
		cs3.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.flip2));
		
		
		
		// All four views share the one LayoutParams object passed by the caller.
		cs.setLayoutParams(layout);
		cs1.setLayoutParams(layout);
		cs2.setLayoutParams(layout);
		cs3.setLayoutParams(layout);
		
		left.addView(cs);
		right.addView(cs1);
		
		left_one.addView(cs2);
		right_one.addView(cs3);
		
		left.invalidate();
		right.invalidate();
		
		// Must come after this.rl is assigned, since the listener is attached to the static rl.
		right_onTouch();
	}
	static int prev=0;
	/**
	 * Rebuilds all four panels from the new bitmap at the current incr rather than re-centring.
	 * Exceptions, such as a slice passing the edge of a narrower bitmap, are swallowed and the
	 * panels stay unchanged.
	 */
	@SuppressLint("NewApi")
	public static void Update(Bitmap bitmap)
	{
		bmp=bitmap;
		
		try
		{
			// The slice always spans width/4 pixels starting at incr, for the full height of the
			// bitmap.
			flipBmp=Bitmap.createBitmap(bmp, incr, 0, (bmp.getWidth()*1)/4, bmp.getHeight(), null, false);
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				cs1.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp,ctx));
				cs3.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp,ctx));
			} else {				
				cs1.setBackground(BitmapDrawableHelper.createDrawable(flipBmp,ctx));
				cs3.setBackground(BitmapDrawableHelper.createDrawable(flipBmp,ctx));
			}
			
			Matrix matrix=new Matrix();
			matrix.preScale(-1, 1);
			
			Bitmap b=Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), matrix, false);
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				cs.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(b,ctx));
				cs2.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(b,ctx));
			} else {				
				cs.setBackground(BitmapDrawableHelper.createDrawable(b,ctx));
				cs2.setBackground(BitmapDrawableHelper.createDrawable(b,ctx));
			}
			
			left.invalidate();
			right.invalidate();
			
			System.gc();
			
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Builds a full-size horizontal LinearLayout centred in rl and fills the four static
	 * containers, which become the panel slots in left, right, left_one, right_one order.
	 */
	private void addLinearLayout(RelativeLayout rl) 
    {
        LinearLayout relativeLayout = new LinearLayout(ctx);
        RelativeLayout.LayoutParams enterPriceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        relativeLayout.setOrientation(LinearLayout.HORIZONTAL);
        enterPriceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A weight sum of 4 with weight 1 on each child gives every container a quarter of the
        // width.
        relativeLayout.setWeightSum(4);
        relativeLayout.setLayoutParams(enterPriceParams);
        
        relativeLayout.setBackgroundColor(Color.WHITE);
        
        // One LayoutParams object is shared by all four containers; the third argument is the
        // weight.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT,1);
        
        left= new LinearLayout(ctx);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setLayoutParams(layout);
        
        
        right= new LinearLayout(ctx);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setLayoutParams(layout);
        
        
        left_one= new LinearLayout(ctx);
        left_one.setOrientation(LinearLayout.HORIZONTAL);
        left_one.setLayoutParams(layout);
        
        
        right_one= new LinearLayout(ctx);
        right_one.setOrientation(LinearLayout.HORIZONTAL);
        right_one.setLayoutParams(layout);
      
        relativeLayout.addView(left);
        relativeLayout.addView(right);
        relativeLayout.addView(left_one);
        relativeLayout.addView(right_one);
        rl.addView(relativeLayout);
       
    }
    
	/**
	 * Attaches the drag handler to rl; it needs rl, bmp, limit and all four image views to be set
	 * already.
	 */
	public void right_onTouch()
	{
		// Horizontal drags shift the visible slice and its mirrored copies
		rl.setOnTouchListener(new OnTouchListener() {
		
		@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			 // DOWN is not matched but still returns true, so the MOVE events of the gesture keep
			 // arriving.
			 switch (event.getAction()) {

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// A zeroed prev makes the next gesture's first move record its position without
				// shifting the slice.
				prev=0;
				break;
			
			case MotionEvent.ACTION_MOVE:
		        
				// Zero marks a missing previous position, so a stored x that truncates to 0 also
				// skips the shift.
				if(prev!=0)
				{
				// Dragging left increases the offset: prev 300 and x 260 add 40, and the sum is
				// then clamped to 0..limit.
				incr+=(int)(prev-event.getX());
				if(incr<0)
				incr=0;
				if(incr>limit)
				incr=limit;
				}
				
				prev=(int) event.getX();
							
				try
				{
				// The same slice bitmap backs both unflipped panels.
				flipBmp=Bitmap.createBitmap(bmp, incr, 0, (bmp.getWidth()*1)/4, bmp.getHeight(), null, false);
				
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					cs1.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp,ctx));
					cs3.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp,ctx));
				} else {				
					cs1.setBackground(BitmapDrawableHelper.createDrawable(flipBmp,ctx));
					cs3.setBackground(BitmapDrawableHelper.createDrawable(flipBmp,ctx));
				}
				
				Matrix matrix=new Matrix();
				matrix.preScale(-1, 1);
				
				// The mirror of the new slice is built once and used for both flipped panels.
				Bitmap b=Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), matrix, false);
				
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					cs.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(b,ctx));
					cs2.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(b,ctx));
				} else {				
					cs.setBackground(BitmapDrawableHelper.createDrawable(b,ctx));
					cs2.setBackground(BitmapDrawableHelper.createDrawable(b,ctx));
				}
				
				left.invalidate();
				right.invalidate();
				
				// Each move allocates new bitmaps, so a collection is requested after every
				// redraw.
				System.gc();
				
				}
				catch(Exception e)
				{
					
				}
			}
			return true;
		}
	});
	}
}
