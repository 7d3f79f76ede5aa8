/*
 * Lists the files saved in the app's folder on external storage in a Gallery, with a native ad
 * above them. onCreate builds the adapter on an empty list, then scans the folder and hands each
 * file's path to the adapter. Back returns to Splash, and onDestroy releases the shared native ad.
 */
package destiny.mirrorcamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.CreationAdapter;

public class MyCreationActivity extends Activity {
    CreationAdapter adapter;
    Gallery gallery;
    ArrayList<String> fileNames;

    private File tempPhotoFile;

    @Override
    public void onBackPressed() {
        // Back opens Splash, clearing the screens above it, and closes this one.
        Intent intent = new Intent(getApplicationContext(), Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);


        final LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        AdHelper.loadNativeAd(MyCreationActivity.this, nativeAdContainer);


        fileNames = new ArrayList<String>();
        gallery = (Gallery) findViewById(R.id.grv_mycreation);


        // Built over the empty fileNames list, and the paths are added later through the adapter.
        adapter = new CreationAdapter(
                this,
                R.layout.grid_mycreation_gridadpater,
                fileNames);
        adapter.notifyDataSetChanged();
        gallery.setAdapter(adapter);


        // When storage is not mounted, the app's internal files directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }


        // Taps on a gallery item have no effect.
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {




            }
        });
        try {
            String rootPath = Environment.getExternalStorageDirectory().toString();
            File appDirectory = new File(rootPath + "/" + AdHelper.folderName);
            // Creating the folder first means listFiles sees an existing directory. If listFiles
            // still returns null, the loop throws and the catch leaves the gallery empty.
            appDirectory.mkdirs();


            String pathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AdHelper.folderName;
            File file = new File(pathName);
            for (File subFile : file.listFiles()) {
                // Subdirectories are skipped, and the order follows listFiles, which guarantees
                // none.
                if (!subFile.isDirectory()) {
                    adapter.add(subFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared native ad loaded in onCreate.
        if (AdHelper.nativeAd != null) {
            AdHelper.nativeAd.destroy();
        }
        super.onDestroy();
    }
}
