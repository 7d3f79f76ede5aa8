/*
 * Lays four equal columns over a given RelativeLayout, each showing a quarter-width vertical slice
 * of a bitmap: mirrored left to right in the first and third columns and unmirrored in the second
 * and fourth, each topped by a drawable overlay. The constructor builds the columns, cuts the
 * slice starting a quarter of the way in, and hooks a drag listener onto the root layout.
 * Horizontal drags shift where the slice is cut, and Update re-cuts from a replacement bitmap at
 * the current offset. The state lives in static fields shared by these three paths and by every
 * instance, so the constructor must have run before Update or the first touch.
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
		 * Extends View to obtain a context and resources; the visible result is the set of
		 * LinearLayouts and ImageViews added to the passed layout.
		 */
		public class Shapes_M6 extends View {

		/**
		 * These are static, so a second instance overwrites the bitmap that the first instance's
		 * listener and Update use.
		 */
		static Bitmap bmp, flipBmp;
	 
		
		
		/*columns holding the image slices*/
		static LinearLayout left,right,left_one,right_one;
		LinearLayout relativeLayout;				
		
		/**
		 * The left pair shows the mirrored slice and the right pair the plain slice, the reverse
		 * of the sibling layout with plain slices on the left.
		 */
		static ImageView rightImage,leftImage,leftOneImage,rightOneImage;
		static Context ctx;
		static RelativeLayout rootLayout;		
		
		/**
		 * incr is where the slice starts in bmp, limit is the largest allowed start, and prev is
		 * the last touch x, with 0 meaning no move recorded yet.
		 */
		static int incr = 0,limit = 0,prev = 0;

		
		
		@SuppressLint("NewApi")
		public Shapes_M6(Bitmap bmp,Context c,RelativeLayout rl,LinearLayout.LayoutParams layoutParameters) {
			super(c);
					
			// Writes the static fields through this, so all instances share the new values.
			this.bmp = bmp;	
			this.ctx = c;		
			
			// Runs first because the slice views are added to the columns it creates.
			addLinearLayout(rl);
			/** limit is the largest offset a quarter-width slice can start at*/
			limit = (bmp.getWidth()/2 + bmp.getWidth()/4);
			this.rootLayout = rl;
		
			
			// For a 1000 px bitmap, incr starts at 250 and limit is 500 + 250 = 750, so the last
			// possible slice, 750..999, ends exactly at the right edge.
			incr = bmp.getWidth()/4;
			
			/**Using this increment, select the second quarter of the image*/
			Bitmap flipBmp =  Bitmap.createBitmap(bmp, incr, 0, bmp.getWidth()/4, bmp.getHeight(),null, false);

			/** Flip flipBmp image horizontally using matrix */
			Matrix m = new Matrix();			
			// The mirror is built before the views because the left pair needs it.
			m.preScale(-1, 1);			
			Bitmap flip_ = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false);							
			
			leftImage = new ImageView(ctx);									
			leftOneImage = new ImageView(ctx);			
		
			// Views below API 16 only have setBackgroundDrawable; newer ones use setBackground.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));				
				leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));				
			} else {
				leftImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));
				leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));				
			}			
			
			// flip2 is drawn over the slice as the image and stretched by FIT_XY to fill the view.
			leftImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip2));						
			leftOneImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip2));	
				
			leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
			leftOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
			
			//-----------------------------------------
			
			
			rightImage = new ImageView(ctx);		
			// The right pair gets the unmirrored slice.
			rightOneImage = new ImageView(ctx);
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
				rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
			} else {
				rightImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
				rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
			}
			
			// The right pair is overlaid with the flip resource.
			rightImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip));			
			rightOneImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flip));	
				
			rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
			rightOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
			
			// One shared params object sizes all four views.
			leftImage.setLayoutParams(layoutParameters);
			rightImage.setLayoutParams(layoutParameters);			
			leftOneImage.setLayoutParams(layoutParameters);
			rightOneImage.setLayoutParams(layoutParameters);		
			
			// The order left, right, left_one, right_one gives mirror, slice, mirror, slice across
			// the row.
			left.addView(leftImage);			
			right.addView(rightImage);				
			left_one.addView(leftOneImage);			
			right_one.addView(rightOneImage);										
			
			//Redraw the left and right columns
			left.invalidate();
			right.invalidate();	
			
			// The drag handler goes on rootLayout, which covers the whole strip.
			right_onTouch();
			
			}
		
		/**
		 * Cuts the plain slice for the right pair first, then mirrors that cut for the left pair.
		 * limit is not recomputed, so a narrower replacement bitmap can make createBitmap throw;
		 * that exception is swallowed and the old slices remain.
		 */
		@SuppressLint("NewApi")
		public static void Update(Bitmap bmp){
			
			Shapes_M6.bmp = bmp;
			try{
				flipBmp = Bitmap.createBitmap(Shapes_M6.bmp, incr, 0, Shapes_M6.bmp.getWidth()/4, Shapes_M6.bmp.getHeight(),null, false);
				
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {				
					rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
					rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
				} else {					
					rightImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
					rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
				}						
				
				Matrix m = new Matrix();			
				m.preScale(-1, 1);
				
				Bitmap flip_ = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false);
								
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					
					leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));
					leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));				
				} else {
					
					leftImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));
					leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));				
				}					
				
				left.invalidate();
				right.invalidate();	
				
				// Requests a collection of the bitmaps just replaced; the runtime may ignore it.
				System.gc();
			}
			catch(Exception e){}			
			
			}
		
		
		/**
		 * Builds a centred, full-size horizontal row with weightSum 4 on a white background and
		 * gives it four equal columns.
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
			
			// Each column's weight of 1 against the row's sum of 4 makes it a quarter of the
			// width.
			left = new LinearLayout(ctx);			
			left.setOrientation(LinearLayout.HORIZONTAL);
			left.setLayoutParams(childLayout);									
			right = new LinearLayout(ctx);				
			right.setOrientation(LinearLayout.HORIZONTAL);
			right.setLayoutParams(childLayout);	
			//---------------------------------------------------------------------------
					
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
			
			// Added last, so the row draws above rl's existing children.
			rl.addView(inner);											
		}		
				
		/**
		 * Returning true for every event keeps the move and up events of a gesture coming to this
		 * listener.
		 */
		public void right_onTouch(){			
			rootLayout.setOnTouchListener(new OnTouchListener() {

				@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
				@Override
				public boolean onTouch(View v, MotionEvent event) {										
								
					switch (event.getAction()) 
					{
				    // Nothing is stored on down; the first move only sets prev, so no shift
				    // happens until a second move.
				    case MotionEvent.ACTION_DOWN:				    	
				        break;
				    case MotionEvent.ACTION_MOVE:					    
				    	/*Shift the slice by the drag distance since the last move, kept within the image*/
				    	if(prev != 0 ) {
				    		// The shift is the opposite of the finger's motion. With prev 400 and
				    		// x 460, incr drops by 60, say from 250 to 190, moving the slice left
				    		// in the image.
				    		incr += (int) (prev - event.getX());				    			  			    
							if (incr < 0) incr = 0;					
							// The bounds 0..limit keep the quarter-width cut inside the bitmap.
							if (incr > limit) incr = limit;							
						  }
					   // The int cast means a touch at x below 1 stores 0, which makes the next
					   // move act as the gesture's first.
					   prev =(int)event.getX();							  				   
					   /** setup and show the image */
					   try{
						   // Recomputes the plain slice at the clamped incr, then its mirror, as
						   // Update does; any exception leaves the previous slices in place.
						   flipBmp = Bitmap.createBitmap(bmp, incr, 0, bmp.getWidth()/4, bmp.getHeight(),null, false);
							
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								rightImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
								rightOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
							} else {								
								rightImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));
								rightOneImage.setBackground(BitmapDrawableHelper.createDrawable(flipBmp, ctx));				
							}						
							
							Matrix m = new Matrix();
							m.preScale(-1, 1);							
							Bitmap flip_ = Bitmap.createBitmap(flipBmp, 0, 0, flipBmp.getWidth(), flipBmp.getHeight(), m, false);											
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {								
								leftImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));
								leftOneImage.setBackgroundDrawable(BitmapDrawableHelper.createDrawable(flip_, ctx));				
							} 
							else 
							{
								leftImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));
								leftOneImage.setBackground(BitmapDrawableHelper.createDrawable(flip_, ctx));				
							}					
							left.invalidate();
							right.invalidate();								
							System.gc();
					   }		
					   catch(Exception e){}						 					    
					   
					    break;
					// Cancel and up both clear prev so the next gesture does not inherit this
					// one's position.
					case MotionEvent.ACTION_CANCEL:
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
