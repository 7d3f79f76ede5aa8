/*
 * Runs the photo editor screen. It loads the cropped image whose Uri sits in AdHelper and shows it
 * through a mirror or shape view inside imageContainer. The user can switch among mirror layouts,
 * colour effects and 3D shapes, add emoji stickers and text images, and save the composed screen
 * area to a file. One horizontal option list serves all three modes: the mode buttons swap its
 * adapter, and a single item click listener decides what a tap means by checking the adapter's
 * class. originalBitmap stays the unfiltered source, while currentBitmap holds the latest effect
 * result, which is pushed into the live view by reflection and passed to every newly built mirror
 * or shape view.
 */
package destiny.mirrorcamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.effects.Effects;

import destiny.mirrorcamera.mirrors.MR1;
import destiny.mirrorcamera.mirrors.MR10;
import destiny.mirrorcamera.mirrors.MR11;
import destiny.mirrorcamera.mirrors.MR12;
import destiny.mirrorcamera.mirrors.MR13;
import destiny.mirrorcamera.mirrors.MR14;
import destiny.mirrorcamera.mirrors.MR15;
import destiny.mirrorcamera.mirrors.MR16;
import destiny.mirrorcamera.mirrors.MR17;
import destiny.mirrorcamera.mirrors.MR2;
import destiny.mirrorcamera.mirrors.MR3;
import destiny.mirrorcamera.mirrors.MR4;
import destiny.mirrorcamera.mirrors.MR9;
import destiny.mirrorcamera.threeD_mirror.Shapes_M1;
import destiny.mirrorcamera.threeD_mirror.Shapes_M10;
import destiny.mirrorcamera.threeD_mirror.Shapes_M12;
import destiny.mirrorcamera.threeD_mirror.Shapes_M2;
import destiny.mirrorcamera.threeD_mirror.Shapes_M3;
import destiny.mirrorcamera.threeD_mirror.Shapes_M4;
import destiny.mirrorcamera.threeD_mirror.Shapes_M5;
import destiny.mirrorcamera.threeD_mirror.Shapes_M6;
import destiny.mirrorcamera.threeD_mirror.Shapes_M7;
import destiny.mirrorcamera.threeD_mirror.Shapes_M8;
import destiny.mirrorcamera.threeD_mirror.Shapes_M9;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Random;

import unnamed.AdHelper;
import unnamed.EmojiAdapter;
import unnamed.TouchHelper;
import unnamed.EffectAdapter;
import unnamed.MirrorAdapter;
import unnamed.ShapeAdapter;

public class MainActivity extends Activity {
	ImageView mirrorImage , effectImage , threeDImage;
	RelativeLayout imageContainer;
    HorizontalListView optionList;
    LinearLayout mirrorLayout, effectLayout, nextLayout, threeDLayout;
    private LinearLayout stickerLayout;
    private RelativeLayout captureLayout,stickerLayer;
    /**
     * currentBitmap is what each new mirror or shape view is built from and holds the latest
     * effect result. originalBitmap is only ever read through copy() here, so every effect starts
     * again from it and effects do not stack.
     */
    Bitmap currentBitmap, originalBitmap;
    /**
     * Passed unchanged to every mirror constructor in this class.
     */
    int mirrorOption;
    /**
     * Holds the icon id of the mode last chosen, whether the tap landed on the icon or on its
     * surrounding layout; restoreMode switches on it. It starts at 0, which matches no R.id value,
     * so no mode is restored until a mode button is tapped.
     */
    public int selectedId;
    /**
     * The mirror or shape view last built. updateMirror looks up Update on its class, and
     * refreshLayout re-attaches it.
     */
    View mirrorView;

    int screenWidth;
    /**
     * The mode last given to refreshLayout. The shape branch passes it back unchanged, and every
     * case there runs the same steps, so its value does not change what happens.
     */
    int lastLayoutMode;
	ImageView backButton;
	private ImageView saveButton;
	private Bitmap loadedBitmap;
	private LinearLayout textLayout;
	private Gallery emojiGallery;
	/**
	 * stickerDrawable, newSticker and stickerParent are overwritten on every emoji tap and
	 * describe only the most recent sticker.
	 */
	private Drawable stickerDrawable;
	private ImageView newSticker;
	private ViewGroup stickerParent;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Ads are requested before the views are set up; saveImage later shows
		// AdHelper.editorInterstitial only if it reports that it has loaded.
		AdHelper.loadBanner(this, (RelativeLayout) findViewById(R.id.adView), AdHelper.bannerId);
		AdHelper.loadInterstitial(this, AdHelper.interstitialId);
		// initViews must run first, because loadImage sets the adapter on optionList, which is
		// only looked up there.
		initViews();
		loadImage();
		// A crop that can't be read leaves nothing to edit.
		if (currentBitmap == null) {
			Toast.makeText(getApplicationContext(), "Impossible to find image.", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
        // Builds the first view (MR1) and wires the mode buttons. It runs only once a bitmap
        // exists, because every view is built from currentBitmap.
        setupMirrorView();
        // selectedId is still 0 here, so on a fresh start this changes nothing and the list keeps
        // the MirrorAdapter set in loadImage.
        restoreMode();
        
        // Opening the sticker picker swaps the option list for the emoji gallery; any mode button
        // swaps them back.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				emojiGallery.setVisibility(View.VISIBLE);
				optionList.setVisibility(View.GONE);
			}
		});
        
	}
	/**
	 * Returns a value from min to max inclusive: nextInt(range) yields 0 to range-1, and adding
	 * min shifts it. For min 100 and max 500000, range is 499901 and results run from 100 to
	 * 500000. If max is below min, the range is not positive and nextInt throws
	 * IllegalArgumentException.
	 */
	public static int randomInRange(int min, int max) 
	{
	int range = (max - min) + 1;     
	return new Random().nextInt(range) + min;
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		
	}

	/**
	 * Runs after onCreate on first start and again every time the screen comes back, re-installing
	 * the adapter of the last chosen mode.
	 */
	public void onResume() {
		super.onResume();
	
		restoreMode();
	}
	private void restoreMode()
	{
		// Only the three icon ids need handling, because modeClickListener stores the icon id for
		// taps on either the icon or its layout.
		switch (selectedId) {
		case R.id.ivEffectForActivityMain:
			showEffectOptions();
			optionList.setVisibility(View.VISIBLE);
			break;
		case R.id.ivMirrorForActivityMain:
			showMirrorOptions();
			optionList.setVisibility(View.VISIBLE);
			break;
		case R.id.ivThreeDForActivityMain:
			showThreeDOptions();
			optionList.setVisibility(View.VISIBLE);
			break;
		}
	}
	// Calls the current mirror view's static Update method with the new bitmap
	private void updateMirror(Bitmap bitmap) {
		Method trigger;
		try {
			// getMethod finds only public methods, inherited ones included, and invoking with a
			// null target works only for a static method. Any failure, such as a view class with
			// no public Update(Bitmap), is printed and nothing else happens; currentBitmap has
			// already been replaced by then.
			trigger = mirrorView.getClass().getMethod("Update",Bitmap.class);
			trigger.invoke(null, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadImage() {
		// The cropped image's Uri is handed over through AdHelper's static field.
		Uri uri = AdHelper.croppedUri;
		try {
			// If the crop can't be read loadedBitmap stays null, so currentBitmap and
			// originalBitmap are null too, and onCreate closes the editor.
			loadedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both fields start as the same object. Effects later give currentBitmap new copies, while
		// originalBitmap keeps this one.
		currentBitmap = loadedBitmap;
		originalBitmap = currentBitmap;
		// The option list starts in mirror mode, matching the MR1 view that setupMirrorView adds.
		optionList.setAdapter(new MirrorAdapter(MainActivity.this));
    	optionList.setDividerWidth(2);
	}

	private void initViews() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		imageContainer = (RelativeLayout) findViewById(R.id.rlImageViewForActivityMain);
        optionList = (HorizontalListView) findViewById(R.id.hrzViewForActivityMain);
        mirrorLayout = (LinearLayout) findViewById(R.id.llMirrorForActivityMain);
        mirrorImage = (ImageView) findViewById(R.id.ivMirrorForActivityMain);
        effectLayout = (LinearLayout) findViewById(R.id.llEffectForActivityMain);
        effectImage = (ImageView) findViewById(R.id.ivEffectForActivityMain);
        nextLayout = (LinearLayout)findViewById(R.id.llNextForActivityMain);
        threeDLayout = (LinearLayout)findViewById(R.id.llThreeDLLForActivityMain);
        threeDImage = (ImageView)findViewById(R.id.ivThreeDForActivityMain);
        stickerLayout = (LinearLayout)findViewById(R.id.sticker);
        stickerLayer = (RelativeLayout)findViewById(R.id.textimg);
       
        backButton = (ImageView)findViewById(R.id.back1);
        textLayout = (LinearLayout)findViewById(R.id.text);
        saveButton = (ImageView)findViewById(R.id.save);
        captureLayout = (RelativeLayout) findViewById(R.id.rlImageViewUpperForActivityMain);
        saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveImage();
			}
		});
		emojiGallery = (Gallery) findViewById(R.id.gview_Emogies);
		EmojiAdapter emojiAdapter = new EmojiAdapter(this,AdHelper.emojiIds);
	    emojiGallery.setAdapter(emojiAdapter);
    
		// Every tap on a gallery item adds a new sticker; earlier ones are kept.
		emojiGallery.setOnItemClickListener(new StickerItemListener());
		// Text is composed in TextActivity, and the resulting ImageView comes back through the
		// listener registered below.
		textLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),TextActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

    	// Behaves like the back key: it starts Splash with FLAG_ACTIVITY_CLEAR_TOP, which clears
    	// the activities above an existing Splash in the task.
    	backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Splash.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
    	// Registered through a static method of TextActivity, so it works without passing anything
    	// in the Intent; each run of initViews registers a new listener bound to this activity.
    	TextActivity.setTextListener(new TextActivity.TextListener() {
			
			@Override
			public void onTextAdded(ImageView iv) {
				// The remove callback is also set through a static method, so the one installed by
				// the latest text or sticker added is the one in effect. Both installs run the
				// same search, so either one serves every item in stickerLayer.
				TouchHelper.setRemoveListener(new TouchHelper.RemoveCallback() {

					@Override
					public void onItemRemoved(int id) {
						// Scans every child of stickerLayer and asks about each ImageView whose id
						// matches; two items sharing an id would each raise their own dialog. The
						// loop only reads the children, because removal waits for the dialog's
						// answer.
						for(int i = 0; i < stickerLayer.getChildCount();i++)
						{
							if(stickerLayer.getChildAt(i) instanceof ImageView)
							{
								View v = stickerLayer.getChildAt(i);
								if(v.getId() == id){
									System.out.println("OK");
									deleteitemFromview(v);
									
								}
							}
							
						}
					}
				});
				// Added on top of earlier stickers, since later children of a RelativeLayout are
				// drawn over earlier ones.
				stickerLayer.addView(iv);
			}
		});
	}

	private void setupMirrorView() {
		// Item taps are routed by the adapter class in use at the time of the tap, so this one
		// listener serves all three modes.
		setOptionClickListener(optionList);

		// Unlike the option-list path, this first view is added to the container explicitly.
		mirrorView = new MR1(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
		imageContainer.addView(mirrorView);
        imageContainer.invalidate();

        // Each mode has a layout and an icon that both go to modeClickListener, so a tap on either
        // area switches the mode.
        mirrorLayout.setOnClickListener(modeClickListener);
        mirrorImage.setOnClickListener(modeClickListener);
        effectLayout.setOnClickListener(modeClickListener);
        effectImage.setOnClickListener(modeClickListener);
        threeDLayout.setOnClickListener(modeClickListener);
        threeDImage.setOnClickListener(modeClickListener);
    }
	 
	 private void saveImage() {
		 	// The drawing cache holds a snapshot of captureLayout as it is now drawn, including
		 	// any child views such as stickers placed inside it. The cache is turned off again
		 	// only if writing the file succeeds; if it fails, the save stops there.
		 	captureLayout.setDrawingCacheEnabled(true);
		 	AdHelper.savedBitmap = captureLayout.getDrawingCache();

			// The folder sits directly under the external storage root. mkdirs does nothing when
			// the folder already exists, and its result is not checked, so a folder that can't be
			// made shows up later as the file error.
			File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString() + "/"+AdHelper.folderName);
			
			mediaStorageDir.mkdirs();
	        // The millisecond timestamp makes each name distinct, so the delete below matters only
	        // if two saves land in the same millisecond.
	        File file = new File(mediaStorageDir,"Alpha " + System.currentTimeMillis() +".jpg");	   
	        AdHelper.savedPath= file.getPath();
	        // This first Uri is built from the bare path; it is replaced with a file Uri after the
	        // write succeeds.
	        AdHelper.savedUri= Uri.parse(AdHelper.savedPath);
			if (file.exists()) file.delete();
			try {
				if (!file.exists()) file.createNewFile();
				try (FileOutputStream fos = new FileOutputStream(file)) {
					// try-with-resources closes the stream even when compress throws. A null
					// drawing cache would also throw here and take the failure path.
					AdHelper.savedBitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
				}
    			captureLayout.setDrawingCacheEnabled(false);
			} catch (Exception e){
				e.printStackTrace();
				// The partial file is removed, so a failed save leaves nothing behind in the
				// folder.
				file.delete();
				Toast.makeText(getApplicationContext(), "Unable to create file!", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(getApplicationContext(), "Save Successfully",  Toast.LENGTH_SHORT).show();
			
			AdHelper.savedUri=Uri.fromFile(new File( AdHelper.savedPath));
			sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, AdHelper.savedUri));
	        Intent mycreation = new Intent(getApplicationContext(), MyCreationActivity.class);
	        mycreation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(mycreation);
	        // The interstitial is shown only if it has finished loading; otherwise the user goes
	        // straight to the creations screen.
	        if (AdHelper.editorInterstitial.isLoaded())
	        	AdHelper.editorInterstitial.show();
	    }
	 
	View.OnClickListener modeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// System.gc is only a hint to the VM; the mode switch does not depend on it.
			System.gc();
	        switch (v.getId()) {
		        case R.id.llMirrorForActivityMain:
		        case R.id.ivMirrorForActivityMain:
			        	// The icon id is stored for both the layout and the icon, so restoreMode
			        	// needs to match only one id per mode.
			        	selectedId = R.id.ivMirrorForActivityMain;
		        showMirrorOptions();
	            optionList.setVisibility(View.VISIBLE);
	            // Hides the emoji gallery that the sticker button may have opened.
	            emojiGallery.setVisibility(View.GONE);

	            break;
		        case R.id.llEffectForActivityMain:
		        case R.id.ivEffectForActivityMain:
			        	selectedId = R.id.ivEffectForActivityMain;
		        showEffectOptions();
	            optionList.setVisibility(View.VISIBLE);
	            emojiGallery.setVisibility(View.GONE);
	            break;
		        case R.id.llThreeDLLForActivityMain:
		        case R.id.ivThreeDForActivityMain:
			        	selectedId = R.id.ivThreeDForActivityMain;
		        showThreeDOptions();
	            optionList.setVisibility(View.VISIBLE);
	            emojiGallery.setVisibility(View.GONE);
	            break;
	        }
	    }
	};
	
	private void showMirrorOptions() {
		// Setting a new adapter is what changes the mode, because the item click listener decides
		// what a tap does from the adapter's class. The divider width differs per mode: 2 here, 12
		// for effects and 22 for shapes.
		optionList.setAdapter(new MirrorAdapter(getApplicationContext()));
		optionList.setDividerWidth(2);
		System.gc();
		imageContainer.invalidate();
	}

	private void showEffectOptions() {
		optionList.setAdapter(new EffectAdapter(MainActivity.this));
		optionList.setDividerWidth(12);
	}

	private void showThreeDOptions() {
		optionList.setAdapter(new ShapeAdapter(getApplicationContext()));
		optionList.setDividerWidth(22);
		System.gc();
		imageContainer.invalidate();
	}

	/**
	 * Every case, including default, runs the same steps, so lastMode is only recorded. If
	 * mirrorView sits in imageContainer, removing it first avoids the IllegalStateException that
	 * addView throws for a child that already has a parent; removeView does nothing if the view is
	 * not a child.
	 */
	void refreshLayout(int lastMode) {
		// The same view as captureLayout, the area that saveImage captures.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlImageViewUpperForActivityMain);
		lastLayoutMode = lastMode;
		switch (lastMode) {
			case 1:
				imageContainer.removeView(mirrorView);
					imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 2:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 3:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 4:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 5:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 6:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 7:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 8:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 9:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			case 10:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
			default:
				imageContainer.removeView(mirrorView);
				imageContainer.addView(mirrorView);
				imageContainer.refreshDrawableState();
				imageContainer.invalidate();
				rl.refreshDrawableState();
				rl.invalidate();
				break;
		}
	}
	
	public void setOptionClickListener(final HorizontalListView listView){
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex,
					long id) {
				// The comparison is on the exact class, so an adapter subclass would match no
				// branch and the tap would do nothing.
				if (listView.getAdapter().getClass() == MirrorAdapter.class) {
					// The container is emptied before the switch, and the new mirror view is not
					// added here; only the container is passed to its constructor. Indices 0 to 12
					// each build a view; any other index leaves the container empty and mirrorView
					// pointing at the old view.
					imageContainer.removeAllViews();
					imageContainer.invalidate();
			 		imageContainer.refreshDrawableState();

					// List positions don't follow the class numbers: 4 builds MR9, 9 builds MR15
					// and 12 builds MR14. Reordering the mirror list therefore means changing this
					// table too.
					switch (selectedIndex) {
		            case 0: 
		            	System.gc();
    					mirrorView = new MR1(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();
		                break;
		            case 1: 
		            	System.gc();
		            	mirrorView = new MR2(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();
		                break;
		            case 2: 
		            	System.gc();
	        			mirrorView = new MR3(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();
		                break;
		            case 3: 
		            	System.gc();
		            	mirrorView = new MR4(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();
		                break;
		            case 4: 
		            	System.gc();
		            	mirrorView = new MR9(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();
		                break;
		            case 5: 
		            	System.gc();
         				mirrorView = new MR10(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();	            	 
		                break;
		            case 6: 
		            	System.gc();
					mirrorView = new MR11(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
	    					imageContainer.invalidate();		            		
		                break;
		            case 7: 
		            	System.gc();
		            	mirrorView = new MR12(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();		             
		                break;
		            case 8: 
		            	System.gc();
		             	mirrorView = new MR13(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();		               
		                break;
		            case 9: 
		            	System.gc();
		             	mirrorView = new MR15(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();		               
		                break;
		            case 10: 
		            	System.gc();
		            	mirrorView = new MR16(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();		               
		                break;
		            case 11: 
		            	System.gc();
		            	// The old view is refreshed just before it is replaced; by this point it
		            	// is already out of the container.
		            	mirrorView.refreshDrawableState();
		            	mirrorView = new MR17(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();		               
		                break;
		            case 12: 
		            	System.gc();
		            	mirrorView = new MR14(currentBitmap, MainActivity.this, mirrorOption, imageContainer);
    					imageContainer.invalidate();
		                break;
		            }
				}
				else if (listView.getAdapter().getClass() == EffectAdapter.class) {
	            	// Each effect works on a fresh mutable ARGB_8888 copy of originalBitmap, so
	            	// picking one after another replaces the look instead of adding to it. The
	            	// result becomes currentBitmap, so a mirror or shape chosen later is built
	            	// from the filtered image.
	            	switch (selectedIndex) {
		            case 1:
		            	currentBitmap = Effects.getApplySaturatedBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true)); 
		                updateMirror(currentBitmap);
		            	break;
		            case 2:
		            	currentBitmap = Effects.getSepiaBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
		                updateMirror(currentBitmap);
		                break;
		            case 3:
		            	currentBitmap = Effects.getGammaFilter(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
		            	updateMirror(currentBitmap);
		                break;
		            case 4:
		            	currentBitmap = Effects.getTintBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true),27);
		                updateMirror(currentBitmap);
		               break;
		            case 5:
		            	System.gc();
				    	currentBitmap = Effects.getTintBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true),164);
		                updateMirror(currentBitmap);
		                break;
		            case 6:
		            	System.gc();
		            	currentBitmap = Effects.getTintBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true),193);
		                updateMirror(currentBitmap);
		                break;
		            case 7:
		            	System.gc();
		            	currentBitmap = Effects.getBooostBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true),-0.6f,0.4f,3.4f);
		                updateMirror(currentBitmap);
		                break;
		            case 8:
		            	System.gc();
		            	currentBitmap = Effects.getBooostBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true),0.4f,0.4f,1.4f);
		                updateMirror(currentBitmap);
		                break;
		            case 9: 
		            	System.gc();
		            	currentBitmap = Effects.getFirstBlendedBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
		                updateMirror(currentBitmap);
		                break;
		            case 10: 
		            	System.gc();
		            	currentBitmap = Effects.getSecBlendedBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
		                updateMirror(currentBitmap);
		                break;
		            case 11: 
		            	System.gc();
		            	currentBitmap = Effects.getThirdBlendedBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
		                updateMirror(currentBitmap);
		                break;
		            case 12: 
		            	System.gc(); 
		            	currentBitmap = Effects.getFourthBlendedBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
		                updateMirror(currentBitmap);
		                break;
		            case 13: 
		            	System.gc();
		            	currentBitmap = Effects.getFifthBlendedBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
		                updateMirror(currentBitmap);
		                break;
		            case 14: 
		            	System.gc(); 
		            	currentBitmap = Effects.getSixthBlendedBmp(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
		                updateMirror(currentBitmap);
		                break;
		            // Position 0, and any position past 14, lands here and restores an unfiltered
		            // copy.
		            default:
		                currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
		                updateMirror(currentBitmap);
		            	break;
	            	}
				}
				else if (listView.getAdapter().getClass() == ShapeAdapter.class) {
					// The container is emptied first. The previous view that refreshLayout or the
					// else branch re-adds stays only briefly, because each case below empties the
					// container again before building the new shape.
					imageContainer.removeAllViews();
					imageContainer.invalidate();
			 		imageContainer.refreshDrawableState();
					// These FILL_PARENT params go to the shape constructors that take four
					// arguments; cases 8 to 10 use constructors that take the context, container
					// and bitmap instead.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlImageViewUpperForActivityMain);
					// Both branches run the same steps. refreshLayout is passed lastLayoutMode, so
					// the stored mode stays as it was.
					if(selectedIndex < 12){
						refreshLayout(lastLayoutMode);
					} 
					else {
						imageContainer.removeView(mirrorView);
						imageContainer.addView(mirrorView);
						imageContainer.refreshDrawableState();
						imageContainer.invalidate();
						rl.refreshDrawableState();
						rl.invalidate();
					}
					switch (selectedIndex) {
		            	case 0:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M1(currentBitmap, MainActivity.this, imageContainer, layoutParams); 
		                	break;
		            	case 1:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M2(currentBitmap, MainActivity.this, imageContainer, layoutParams); 
		                	break;
		            	case 2:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M3(currentBitmap, MainActivity.this, imageContainer, layoutParams);
		            		break;
		            	case 3:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M4(currentBitmap, MainActivity.this, imageContainer, layoutParams);
		                	break;
		            	case 4:
		            		imageContainer.removeAllViews();
		            		System.gc();
				            mirrorView = new Shapes_M5(currentBitmap, MainActivity.this, imageContainer, layoutParams);
				            break;
		            	case 5:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M6(currentBitmap, MainActivity.this, imageContainer, layoutParams);
		                	break;
		            	case 6:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M7(currentBitmap, MainActivity.this, imageContainer, layoutParams);
		            	    break;
		            	case 7:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M8(currentBitmap, MainActivity.this, imageContainer, layoutParams);
		                	break;
		            	case 8:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M9(MainActivity.this, imageContainer,currentBitmap);
		                	break;
		            	case 9:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M10(MainActivity.this, imageContainer,currentBitmap);
		                	break;
		            	case 10:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M12(MainActivity.this, imageContainer,currentBitmap);
		                	break;
		            	// Positions 11 and above fall back to Shapes_M1, the same view as position
		            	// 0.
		            	default:
		            		imageContainer.removeAllViews();
		            		System.gc();
		            		mirrorView = new Shapes_M1(currentBitmap, MainActivity.this, imageContainer, layoutParams); 
		            		break;
	                }
            	}
			}
	        
	    });
	}
	
	/**
	 * Each tap on an emoji creates a new ImageView sticker. The drawable is looked up in
	 * AdHelper.emojiIds by gallery position, the same array the gallery adapter was built from, so
	 * position and image line up.
	 */
	class StickerItemListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
			stickerDrawable =getResources().getDrawable(AdHelper.emojiIds[position]);

			newSticker = new ImageView(MainActivity.this);
			newSticker.setImageDrawable(stickerDrawable);
			stickerParent = (ViewGroup) newSticker.getParent();
			// The random id, from 100 to 500000, is what the remove callback matches on. Two
			// stickers can draw the same id, and a removal then asks about both.
			newSticker.setId(randomInRange(100, 500000));
			// Each sticker gets its own TouchHelper instance for touches, while the remove
			// callback set just after is shared by all of them.
			newSticker.setOnTouchListener(new TouchHelper());
			TouchHelper.setRemoveListener(new TouchHelper.RemoveCallback() {

				@Override
				public void onItemRemoved(int id) {
					for(int i = 0; i < stickerLayer.getChildCount();i++)
					{
						if(stickerLayer.getChildAt(i) instanceof ImageView)
						{
							View v = stickerLayer.getChildAt(i);
							if(v.getId() == id){
								System.out.println("OK");
								deleteitemFromview(v);
								
							}
						}
						
					}
				}
			});
			// New stickers go into stickerLayer and are drawn over earlier ones.
			stickerLayer.addView(newSticker);
		}
	}

	/**
	 * Deletion waits for the dialog; only the button labelled YES removes the view.
	 */
	public void deleteitemFromview(final View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setMessage("Are you sure to Delete ?");
		// The positive slot carries the "No" label and only closes the dialog, while the negative
		// slot carries "YES" and does the removal, so the labels, not the slot roles, give the
		// meaning.
		builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
			}
		});
		
		 builder.setNegativeButton("YES",
	                new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Removes the exact view the search found, so other items sharing its id
						// stay.
						stickerLayer.removeView(view);
						
					}
				});
		builder.create().show();
	
	}
	/**
	 * super.onBackPressed is not called, so back does not finish this activity directly.
	 * FLAG_ACTIVITY_CLEAR_TOP clears it only when a Splash instance already sits below it in the
	 * task.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), Splash.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
