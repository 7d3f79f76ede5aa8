/*
 * Lets the user crop an image file passed in as the IMAGE_PATH extra, then hands the result to
 * MainActivity. onCreate decodes the file into the CropImageView and wires the mode, rotate and
 * Done buttons to onClick. Done shows a spinner and starts the crop into a fixed cache file. When
 * the save succeeds, saveCallback launches SaveCropTask, which puts the output Uri in the shared
 * AdHelper.croppedUri field, opens MainActivity and finishes this screen. The loading dialog field
 * is shared by onClick and both callbacks, and it is created in onClick before the only startCrop
 * call that can fire them.
 */
package destiny.mirrorcamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;

import unnamed.AdHelper;
import unnamed.CropCallback;
import unnamed.SaveCallback;

public class Crop_activity extends Activity implements View.OnClickListener {
    private CropImageView cropImageView;
    private Button squareButton, circleButton;
    private ImageView rotateLeftButton, rotateRightButton, doneButton;
    Uri imageUri;
    Bitmap bitmap;
    ProgressDialog loadingDialog;

    /**
     * Passed as the crop-stage callback of startCrop. A successful crop needs no action here
     * because the save stage reports the finished file. A crop error dismisses the spinner so the
     * screen is not left blocked.
     */
    private final CropCallback cropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {

        }

        @Override
        public void onError() {
            loadingDialog.dismiss();
        }
    };

    /**
     * Receives the Uri of the written file. The task is started before the spinner is dismissed,
     * and the task shows its own dialog in onPreExecute.
     */
    private final SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            new SaveCropTask(outputUri).execute(new String[0]);
            loadingDialog.dismiss();
        }

        @Override
        public void onError() {
            loadingDialog.dismiss();
        }
    };





    /**
     * Always the same file named cropped in the cache directory, so each save replaces the
     * previous output.
     */
    public Uri getOutputUri() {
        return Uri.fromFile(new File(getApplicationContext().getCacheDir(), "cropped"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1_1:
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

                break;
            case R.id.buttonCircle:
                cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.buttonRotateLeft:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonDone:

                // A fresh non-cancelable dialog is created on each Done tap; the save callback
                // dismisses it, and so does either callback's error.
                loadingDialog = new ProgressDialog(Crop_activity.this);
                loadingDialog.setMessage("Loading....");
                loadingDialog.setCancelable(false);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setIndeterminate(true);
                loadingDialog.show();
                // Crops the image and writes it to the cache file, and the outcomes arrive through
                // cropCallback and saveCallback.
                cropImageView.startCrop(getOutputUri(), cropCallback, saveCallback);
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);



        final RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
        AdHelper.loadBanner(Crop_activity.this,bannerContainer,AdHelper.bannerType);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        squareButton = (Button) findViewById(R.id.button1_1);

        circleButton=(Button) findViewById(R.id.buttonCircle);

        rotateLeftButton = (ImageView) findViewById(R.id.buttonRotateLeft);
        rotateRightButton = (ImageView) findViewById(R.id.buttonRotateRight);
        doneButton=(ImageView) findViewById(R.id.buttonDone);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with IMAGE_PATH set. The string is used both as a Uri and as a filesystem path.
        String imagePath = extras.getString("IMAGE_PATH");
        imageUri = Uri.parse(imagePath);


        // Decodes the full-size image in one call, and decodeFile returns null if the path can't
        // be read.
        bitmap = BitmapFactory.decodeFile(imagePath);
        cropImageView.setImageBitmap(bitmap);

        // Square is the starting mode, matching the button1_1 choice.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        squareButton.setOnClickListener(this);

        circleButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }




    /**
     * Runs storeUri on a background thread. On the main thread it then dismisses its own dialog,
     * opens MainActivity and closes this activity, so the shared Uri is set before MainActivity is
     * started.
     */
    class SaveCropTask extends AsyncTask {
        private Uri sourceUri;
        ProgressDialog progressDialog;

        SaveCropTask(Uri sourceUri) {
            this.sourceUri = sourceUri;
        }

        // Hands the cropped image over to MainActivity through the shared field
        protected String storeUri(String... params) {
            AdHelper.croppedUri = sourceUri;
            return null;
        }




        protected void showResult(String result) {
            progressDialog.dismiss();

            // finish removes the crop screen from the back stack, so pressing back in MainActivity
            // does not return here.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return storeUri((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);
        }

        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(Crop_activity.this);
            progressDialog.setMessage("Loading....");
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

        }
    }



    @Override
    protected void onDestroy() {
        // Releases the shared banner loaded in onCreate before the activity goes away.
        if (AdHelper.bannerView != null) {
            AdHelper.bannerView.destroy();
        }
        super.onDestroy();
    }
}
