/*
 * Mirrors the central half of a bitmap into two image views taken from an inflated layout: the
 * slice as-is and its left-right flipped copy. The inflated layout is added, centred, to the given
 * RelativeLayout. Dragging horizontally on that RelativeLayout moves the slice's left edge within
 * 0 to half the bitmap width and rebuilds both panels. Bitmap, context, views and drag position
 * are static, so Update redraws whatever views the last constructor inflated.
 */
package destiny.mirrorcamera.threeD_mirror;

import android.annotation.SuppressLint;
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
public class Shapes_M12 extends View{
	/**
	 * Static fields are shared by every instance; a new constructor call replaces them for all
	 * listeners and for Update.
	 */
	static Activity ctx;
	RelativeLayout rl;
	static Bitmap bmp;
	static int incr=0;
	/**
	 * Cap on incr so that a slice half the bitmap wide still fits: offset plus width/2 never
	 * exceeds the width of the constructor's bitmap.
	 */
	int limit;
	static ImageView imageView, imageView2;
	public Shapes_M12(final Activity ctx, RelativeLayout rl, Bitmap bmp) {
		super(ctx);
		 this.ctx=ctx;
		 this.rl=rl;
		 this.bmp=bmp;
		

		   LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   View customView = inflater.inflate(R.layout.toinflate2, null);
		   imageView=(ImageView)customView.findViewById(R.id.ivLayoutimgForToinflate2);
		   imageView2=(ImageView)customView.findViewById(R.id.ivLayoutimg2ForToInflate2);
		   
		   // With a width of 600, limit is 300 and incr is 150, giving a first slice over x 150 to
		   // 449.
		   limit=bmp.getWidth()/2;
		   incr=bmp.getWidth()/4;
		   
		   Bitmap bitmap=Bitmap.createBitmap(bmp, bmp.getWidth()/4, 0, bmp.getWidth()/2, bmp.getHeight(), null, false);
		   
		   // API levels below 16 lack setBackground; both branches otherwise build the same two
		   // drawables.
		   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			imageView2.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap, ctx));
			Matrix matrix=new Matrix();
			// A -1 x scale mirrors the slice horizontally inside createBitmap.
			matrix.preScale(-1, 1);
			imageView.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false),ctx));
		   } else {				
			imageView2.setBackground(BitmapDrawableHelper.createDrawable(bitmap, ctx));
			Matrix matrix=new Matrix();
			matrix.preScale(-1, 1);
			imageView.setBackground(BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false),ctx));
		}
		
			// Horizontal drags shift the visible slice and its mirrored copy
			this.rl.setOnTouchListener(new OnTouchListener() {
				
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					 // Only MOVE redraws; DOWN falls through to return true so the rest of the
					 // gesture is still delivered here.
					 switch (event.getAction()) {

					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						// Resetting prev stops the next gesture from adding the distance between
						// the old lift point and the new touch point.
						prev=0;
						break;
					
					case MotionEvent.ACTION_MOVE:
				        
						// The first move after a reset only stores x; later moves add prev minus
						// x, so a 15-pixel leftward move shifts the slice 15 pixels right.
						if(prev!=0)
						{
							incr+=(int)(prev-event.getX());
							if(incr<0)
							incr=0;
							if(incr>limit)
							incr=limit;
						}
						
						prev=(int) event.getX();
									
						// An exception from createBitmap, for example a slice running past a
						// narrower bitmap given to Update, is ignored and the panels keep their
						// previous images.
						try
						{
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							flipBmp=Bitmap.createBitmap(Shapes_M12.bmp,incr,0,(Shapes_M12.bmp.getWidth()*1)/2, Shapes_M12.bmp.getHeight(), null, false);
							imageView2.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp,Shapes_M12.ctx));
							Matrix matrix=new Matrix();
							matrix.preScale(-1, 1);
							imageView.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), matrix, false),Shapes_M12.ctx));
						} else {				
							 flipBmp=Bitmap.createBitmap(Shapes_M12.bmp,incr,0,(Shapes_M12.bmp.getWidth()*1)/2, Shapes_M12.bmp.getHeight(), null, false);
							imageView2.setBackground(BitmapDrawableHelper.createDrawable(flipBmp,Shapes_M12.ctx));
							Matrix matrix=new Matrix();
							matrix.preScale(-1, 1);
							imageView.setBackground(BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), matrix, false),Shapes_M12.ctx));
						}
						
				    
						imageView.invalidate();
						imageView2.invalidate();
						 
						 // Every move creates two bitmaps, so a collection is requested after each
						 // redraw.
						 System.gc();
						 
						}
						catch(Exception  e)
						{
							
						}
					}
					return true;
				}
			});
		
			// -2 means WRAP_CONTENT; the inflated layout is centred in rl.
			RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(-2,-2);
			layout.addRule(RelativeLayout.CENTER_IN_PARENT);
			customView.setLayoutParams(layout);
			
			this.rl.addView(customView);
      }
	static int prev=0;
	static Bitmap flipBmp;
    /**
     * Redraws the centred slice of the new bitmap, but incr is not reset, so the next drag move
     * starts from the old offset. It depends on the static views and ctx set by a constructor.
     */
    public static void Update(Bitmap bmp)
    {
    	Shapes_M12.bmp=bmp;
    	
    	Bitmap bitmap=Bitmap.createBitmap(bmp, bmp.getWidth()/4, 0, bmp.getWidth()/2, bmp.getHeight(), null, false);
		   
		   if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			imageView2.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(bitmap, ctx));
			Matrix matrix=new Matrix();
			matrix.preScale(-1, 1);
			imageView.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false),ctx));
		   } else {				
			imageView2.setBackground(BitmapDrawableHelper.createDrawable(bitmap, ctx));
			Matrix matrix=new Matrix();
			matrix.preScale(-1, 1);
			imageView.setBackground(BitmapDrawableHelper.createDrawable(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false),ctx));
		} }
}
