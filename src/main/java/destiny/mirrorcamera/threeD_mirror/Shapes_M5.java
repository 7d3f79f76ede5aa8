/*
 * Builds a four-column strip over a given RelativeLayout in which a quarter-width vertical slice
 * of a bitmap is shown plain in the first and third columns and mirrored in the second and fourth,
 * each with a drawable overlay on top. The constructor builds the columns, cuts the first slice
 * starting a quarter of the way into the bitmap, and installs a touch listener on the root layout.
 * Dragging on that layout moves where the slice starts, and Update swaps in a new bitmap at the
 * current start. All three paths share static state (the bitmap, the offset, its bound, the last
 * touch x and the image views), so the constructor must run before Update or any touch.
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

		/**
		 * Extends View only to get a context and resources; what appears on screen is the
		 * LinearLayouts and ImageViews it adds to the passed layout.
		 */
		public class Shapes_M5 extends View {

		/**
		 * Static, so Update and the touch handler read what the constructor stored, and a later
		 * instance replaces these values for every instance.
		 */
		static Bitmap bmp, flipBmp;
	 
		
		
		/*columns holding the image slices*/
		static LinearLayout left,right;
		/**
		 * left_one and right_one are per-instance, unlike left and right; only the constructor
		 * uses them, because the slice views inside them are static and are updated directly.
		 */
		LinearLayout relativeLayout,left_one,right_one;		
		
		/**
		 * The left pair always gets the plain slice and the right pair the mirrored one; every
		 * redraw sets the same source on both views of a pair.
		 */
		static ImageView rightImage,leftImage,leftOneImage,rightOneImage;
		static Context ctx;
		static RelativeLayout rootLayout;		
		
		/**
		 * incr is the slice's x offset in bmp, limit is its upper bound, and prev is the last
		 * touch x, where 0 means no earlier move in this gesture.
		 */
		static int incr = 0,limit = 0,prev = 0;

		
		
		@SuppressLint("NewApi")
		public Shapes_M5(Bitmap bmp,Context c,RelativeLayout rl,LinearLayout.LayoutParams layoutParameters) {
			super(c);
					
			// Assigning through this writes the static fields, which all instances share.
			this.bmp = bmp;	
			this.ctx = c;		
			
			// Must run before the slice views are added below, because it creates left, right,
			// left_one and right_one.
			addLinearLayout(rl);
			/** limit is the largest offset a quarter-width slice can start at*/
			limit = (bmp.getWidth()/2 + bmp.getWidth()/4);
			this.rootLayout = rl;
		
			
			// Starts at one quarter. For an 800 px wide bitmap, incr is 200 and limit is 400 + 200
			// = 600, so the 200 px slice can move from 200..399 up to 600..799 and never passes
			// the right edge.
			incr = bmp.getWidth()/4;
			
			/**Using this increment, select the second quarter of the image*/
			Bitmap flipBmp =  Bitmap.createBitmap(bmp, incr, 0, bmp.getWidth() * 1/4, bmp.getHeight(),null, false);

			
			// The first slice is held in the local flipBmp above; the static flipBmp is set only
			// by Update and the touch handler.
			leftImage = new ImageView(ctx);									
			leftOneImage = new ImageView(ctx);			
		
			// setBackground exists from API 16 (Jelly Bean) on, so older devices take the
			// setBackgroundDrawable branch; NewApi is suppressed for the same reason.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
				leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
			} else {
				leftImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
				leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
			}	
			
			// The slice is the background, and the flip2 resource is drawn over it as the image,
			// stretched to the view's size by FIT_XY.
			leftImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip2));						
			leftOneImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip2));	
				
			leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
			leftOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
			//-----------------------------------------			
			//  Flip flipBmp img for right part
			Matrix m = new Matrix();			
			// Scaling x by -1 makes the copy below the slice mirrored left to right, with its size
			// unchanged.
			m.preScale(-1, 1);
			
			Bitmap flip_ = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false);
			
			rightImage = new ImageView(ctx);		
			rightOneImage = new ImageView(ctx);
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));
				rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));
			} else {
				rightImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));
				rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));
			}
			
			// The right pair overlays the flip resource instead of flip2.
			rightImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip));			
			rightOneImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip));	
				
			rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
			rightOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
			
			// All four views share the caller's single params object.
			leftImage.setLayoutParams(layoutParameters);
			rightImage.setLayoutParams(layoutParameters);			
			leftOneImage.setLayoutParams(layoutParameters);
			rightOneImage.setLayoutParams(layoutParameters);
			
			
			// The columns go left, right, left_one, right_one, so the strip reads slice, mirror,
			// slice, mirror.
			left.addView(leftImage);			
			right.addView(rightImage);				
			left_one.addView(leftOneImage);			
			right_one.addView(rightOneImage);				
						
			left.invalidate();
			right.invalidate();	
			
			// Dragging is attached to the root layout passed in, not to this View.
			right_onTouch();
			
			}
		
		/**
		 * Re-cuts both slices from the new bitmap at the current incr, but limit keeps the value
		 * computed from the constructor's bitmap. If the new bitmap is too narrow for incr plus a
		 * quarter of its width, createBitmap throws, the exception is dropped, and the previous
		 * slices stay on screen.
		 */
		@SuppressLint("NewApi")
		public static void Update(Bitmap bmp){
			
			Shapes_M5.bmp = bmp;
			try{
				flipBmp = Bitmap.createBitmap(Shapes_M5.bmp, incr, 0, Shapes_M5.bmp.getWidth() * 1/4, Shapes_M5.bmp.getHeight(),null, false);
				
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
					leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
				} else {
					
					leftImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
					leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
				}						
				
				Matrix m = new Matrix();			
				m.preScale(-1, 1);
				
				Bitmap flip_ = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false);
								
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					
					rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));
					rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));				
				} else {
					
					rightImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));
					rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));				
				}					
				
				left.invalidate();
				right.invalidate();	
				
				// Asks the runtime to reclaim the bitmaps this redraw replaced; this is only a
				// hint.
				System.gc();
			}
			catch(Exception e){}			
			
			}
		
		
		/**
		 * Makes a full-size horizontal row, centred in rl, with weightSum 4 and a white
		 * background, and fills it with four equal columns.
		 */
		private void addLinearLayout(RelativeLayout rl){
			

			LinearLayout inner = new LinearLayout(ctx);
			RelativeLayout.LayoutParams layoutParameters=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			inner.setOrientation(LinearLayout.HORIZONTAL);
			layoutParameters.addRule(RelativeLayout.CENTER_IN_PARENT);
					
			inner.setWeightSum(4);	
			inner.setLayoutParams(layoutParameters);
			inner.setBackgroundColor(Color.WHITE);	
		
			/**Dividing the horizontal layout into four equal columns, each holding a quarter-width slice */
			LinearLayout.LayoutParams childLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);			
			// One params object serves all four columns; a weight of 1 out of a sum of 4 gives
			// each column a quarter of the row.
			left = new LinearLayout(ctx);			
			left.setOrientation(LinearLayout.HORIZONTAL);
			left.setLayoutParams(childLayout);			
			
			right = new LinearLayout(ctx);				
			right.setOrientation(LinearLayout.HORIZONTAL);
			right.setLayoutParams(childLayout);	
			
					
			left_one = new LinearLayout(ctx);			
			left_one.setOrientation(LinearLayout.HORIZONTAL);
			left_one.setLayoutParams(childLayout);			
			
			right_one = new LinearLayout(ctx);				
			right_one.setOrientation(LinearLayout.HORIZONTAL);
			right_one.setLayoutParams(childLayout);	
			
			inner.addView(left);			
			inner.addView(right);	
			
			inner.addView(left_one);			
			inner.addView(right_one);	
			
			// As the last child added to rl, the row is drawn above rl's earlier children.
			rl.addView(inner);		
			
			}
		
		
		
		/**
		 * The handler returns true for every event, so the layout keeps receiving the move and up
		 * events of the gesture.
		 */
		public void right_onTouch(){			
			rootLayout.setOnTouchListener(new OnTouchListener() {

				@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
				    // Down records nothing. The first move of a gesture only stores prev, so the
				    // slice does not jump by the distance from the previous gesture.
				    case MotionEvent.ACTION_DOWN:				    	
				        break;
				    case MotionEvent.ACTION_MOVE:					    
				    	/*Shift the slice by the drag distance since the last move, kept within the image*/
				    	if(prev != 0 ) {
				    		// Dragging left raises incr and moves the slice right in the bitmap.
				    		// With prev 300 and x 250, incr goes from 200 to 250, so the slice
				    		// covers 250..449 of an 800 px image.
				    		incr += (int) (prev - event.getX());				    	
					    
						    
							if (incr < 0) incr = 0;
							
							// Clamping to 0..limit keeps incr plus the quarter width inside the
							// bitmap.
							if (incr > limit) incr = limit;	
							
							
						    }
					   // x is stored as an int, so a touch below x = 1 stores 0, and the next move
					   // is then treated as the first of the gesture.
					   prev =(int)event.getX();		
					   
					   /** setup and show the image */
					   try{
						   // Uses the same cut-and-mirror steps as Update with the new incr; any
						   // failure is caught below and leaves the old slices shown.
						   flipBmp = Bitmap.createBitmap(bmp, incr, 0, bmp.getWidth() * 1/4, bmp.getHeight(),null, false);
							
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
								leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
							} else {
								
								leftImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
								leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
							}						
							
							Matrix m = new Matrix();			
							m.preScale(-1, 1);
							
							Bitmap flip_ = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false);
											
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								
								rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));
								rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));				
							} else {
								
								rightImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));
								rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));				
							}					
							left.invalidate();
							right.invalidate();	
							
							System.gc();
					   }		
					   catch(Exception e){}						 					    
					   
					    break;
					case MotionEvent.ACTION_CANCEL:
					// Clearing prev at the end of the gesture makes the next gesture start fresh.
					case MotionEvent.ACTION_UP:					
					    
					    prev = 0;			    
				        break;
			
					
					}
					
							return true;
					
				}
				
				
				
			}
			);
		}

		}
