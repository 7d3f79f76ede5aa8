/*
 * Shows a horizontally mirrored view of a bitmap. One image view gets a vertical slice half the
 * bitmap wide, and the other gets a left-right flipped copy of that slice. Both image views come
 * from an inflated layout that is added, centred, to the given RelativeLayout. Horizontal drags on
 * that RelativeLayout slide the slice's left edge between 0 and half the bitmap width. Update
 * swaps in a new source bitmap and redraws the centred slice. The views, bitmap, context and drag
 * state are static, so Update and every listener act on the views of the most recently constructed
 * instance.
 */
package destiny.mirrorcamera.threeD_mirror;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import destiny.mirrorcamera.R;

import unnamed.BitmapDrawableHelper;

@SuppressLint("NewApi")
public class Shapes_M10 extends View {
	/**
	 * Static, like bmp, incr, prev, flipBmp and the image views, so each constructor call
	 * overwrites the values that Update and all touch listeners read.
	 */
	static Activity ctx;
	RelativeLayout rl;
	static Bitmap bmp;
	static int incr=0;
	/**
	 * Largest left offset for the slice: a half-width slice starting at limit ends exactly on the
	 * bitmap's right edge. It is set only from the constructor's bitmap and is not recomputed by
	 * Update.
	 */
	int limit;
	static ImageView imageView, imageView2;
	@TargetApi(16)
	public Shapes_M10(final Activity ctx, RelativeLayout rl, Bitmap bmp) {
		super(ctx);
		 this.ctx=ctx;
		 this.rl=rl;
		 this.bmp=bmp;
    

		   LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   View customView = inflater.inflate(R.layout.toinflate, null);
		   imageView=(ImageView)customView.findViewById(R.id.ivLayoutimgForToInflate);
		   imageView2=(ImageView)customView.findViewById(R.id.ivLayoutimg2ForToInflate);
		   
		   // For an 800-pixel-wide bitmap, limit is 400 and incr starts at 200, so the first slice
		   // covers x 200 to 599 and is centred.
		   limit=bmp.getWidth()/2;
		   incr=bmp.getWidth()/4;
		   
		   Bitmap bitmap=Bitmap.createBitmap(bmp, bmp.getWidth()/4, 0, bmp.getWidth()/2, bmp.getHeight(), null, false);

			// setBackground exists only from API 16, so older devices use setBackgroundDrawable
			// instead.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				imageView2.setBackgroundDrawable((BitmapDrawableHelper.createDrawable(bitmap,ctx)));
			} else {				
				imageView2.setBackground((BitmapDrawableHelper.createDrawable(bitmap,ctx)));
			}
			
			
			// Scaling x by -1 flips the slice left to right; createBitmap applies it and returns a
			// copy of the same size.
			Matrix matrix=new Matrix();
			matrix.preScale(-1, 1);
			
			
		
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				imageView.setBackgroundDrawable((BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false),ctx)));
			} else {				
				imageView.setBackground((BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false),ctx)));
			}
		    
		    
			// Horizontal drags shift the visible slice and its mirrored copy
			this.rl.setOnTouchListener(new OnTouchListener() {
				
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					 // ACTION_DOWN matches no case but still reaches return true, which keeps the
					 // listener receiving the MOVE events of the gesture.
					 switch (event.getAction()) {

					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						// Clearing prev makes the first move of the next gesture only record its
						// position, so the slice does not jump by the gap between two gestures.
						prev=0;
						break;
					
					case MotionEvent.ACTION_MOVE:
				        
						// Zero means no previous position, so an x that truncates to 0 is also
						// treated as the start of a drag.
						if(prev!=0)
						{
						// Moving the finger left raises the offset: prev 300 and x 280 add 20,
						// taking 200 to 220, and the result is then clamped to 0..limit.
						incr+=(int)(prev-event.getX());
						if(incr<0)
						incr=0;
						if(incr>limit)
						incr=limit;
						}
						
						prev=(int) event.getX();
									
						// Any exception, such as createBitmap rejecting a slice that runs past the
						// edge of a narrower bitmap passed to Update, is swallowed and leaves both
						// panels unchanged.
						try
						{
						
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							imageView2.setBackgroundDrawable((BitmapDrawableHelper.createDrawable(flipBmp=Bitmap.createBitmap(Shapes_M10.bmp,incr,0,Shapes_M10.bmp.getWidth()*1/2, Shapes_M10.bmp.getHeight(), null, false),Shapes_M10.ctx)));
						} else {				
							imageView2.setBackground((BitmapDrawableHelper.createDrawable(flipBmp=Bitmap.createBitmap(Shapes_M10.bmp,incr,0,Shapes_M10.bmp.getWidth()*1/2, Shapes_M10.bmp.getHeight(), null, false),Shapes_M10.ctx)));
						}
						
						Matrix matrix=new Matrix();
						matrix.preScale(-1, 1);
						
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							imageView.setBackgroundDrawable((BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), matrix, false),Shapes_M10.ctx)));
						} else {				
							imageView.setBackground((BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), matrix, false),Shapes_M10.ctx)));
						}
				    
						imageView.invalidate();
						imageView2.invalidate();
						 
						 // Each move allocates two new bitmaps, so a collection is requested after
						 // every redraw.
						 System.gc();
						 
						}
						catch(Exception  e)
						{
							
						}
					}
					return true;
				}
			});
		
			// -2 is WRAP_CONTENT for both width and height.
			RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(-2,-2);
			layout.addRule(RelativeLayout.CENTER_IN_PARENT);
			customView.setLayoutParams(layout);
			
			this.rl.addView(customView);
      }
	static int prev=0;
	static Bitmap flipBmp;

    /**
     * Shows the centred half-width slice of the new bitmap and its mirror, but leaves incr as it
     * was, so the next drag move continues from the old offset. It needs a constructor to have run
     * first, because it uses the static views and ctx.
     */
    public static void Update(Bitmap bmp)
    {
    	Shapes_M10.bmp=bmp;
    	
    	
    	Bitmap bitmap=Bitmap.createBitmap(Shapes_M10.bmp, Shapes_M10.bmp.getWidth()/4, 0, Shapes_M10.bmp.getWidth()/2, Shapes_M10.bmp.getHeight(), null, false);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			imageView2.setBackgroundDrawable((BitmapDrawableHelper.createDrawable(bitmap,ctx)));
		} else {				
			imageView2.setBackground((BitmapDrawableHelper.createDrawable(bitmap,ctx)));
		}
		
		
		Matrix matrix=new Matrix();
		matrix.preScale(-1, 1);
		
		
	
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			imageView.setBackgroundDrawable((BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false),ctx)));
		} else {				
			imageView.setBackground((BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false),ctx)));
		}
	    
	    
		
		imageView2.invalidate();
		imageView.invalidate();
		 
		 System.gc();
    }
}
