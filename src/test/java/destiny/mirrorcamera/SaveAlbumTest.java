/*
 * Tests saving the edit area as a picture in the app folder, and showing saved pictures in
 * MyCreationActivity. Before each test, files in the external-storage folder named
 * AdHelper.folderName are deleted, so album counts start from zero. The expected images come from
 * drawing the edit area into a bitmap, once with the sticker layer and once with it hidden. The
 * saved file is found through the last media-scanner broadcast.
 */
package destiny.mirrorcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AdHelper;

public class SaveAlbumTest extends AppTestBase {
    private File folder;

    @Before
    public void emptyFolder() {
        folder = new File(Environment.getExternalStorageDirectory(), AdHelper.folderName);
        File[] files = folder.listFiles();
        // listFiles returns null when the folder does not exist, and the loop then does nothing.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    private MyCreationActivity openAlbumFromHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btnalbum).performClick();
        return open(splash, MyCreationActivity.class);
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void saveWritesTheEditAreaAndOpensMyAlbumOnIt() throws Exception {
        MainActivity editor = cropAndEdit(pickPhoto(photo()));
        editor.findViewById(R.id.sticker).performClick();
        ((Gallery) editor.findViewById(R.id.gview_Emogies)).performItemClick(null, 0, 0);
        // Lets posted main-looper work run, so the sticker is in place before the area is drawn.
        ShadowLooper.idleMainLooper();
        View area = editor.findViewById(R.id.rlImageViewUpperForActivityMain);
        View stickers = editor.findViewById(R.id.textimg);
        Bitmap expected = draw(area);
        // The layer is hidden for a second drawing and shown again before Save, so the saved file
        // can be checked against both images.
        stickers.setVisibility(View.INVISIBLE);
        Bitmap withoutStickers = draw(area);
        stickers.setVisibility(View.VISIBLE);

        editor.findViewById(R.id.save).performClick();
        // The last broadcast sent is the media-scanner request for the file just saved.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcast.getAction());
        File saved = new File(broadcast.getData().getPath());
        assertEquals(folder, saved.getParentFile());
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The file must match the drawing with stickers and not the one without, so stickers are
        // saved too.
        assertTrue(written.sameAs(expected));
        assertFalse(written.sameAs(withoutStickers));

        MyCreationActivity album = open(editor, MyCreationActivity.class);
        Gallery pictures = (Gallery) album.findViewById(R.id.grv_mycreation);
        assertEquals(1, pictures.getAdapter().getCount());
        assertEquals(saved.getPath(), pictures.getAdapter().getItem(0));
    }

    @Test
    public void saveThatCannotWriteToastsAndStays() throws Exception {
        MainActivity editor = cropAndEdit(pickPhoto(photo()));
        // Replaces the folder with a plain file so the save cannot write there, then removes the
        // file right after the click.
        folder.delete();
        folder.createNewFile();
        editor.findViewById(R.id.save).performClick();
        folder.delete();
        assertEquals("Unable to create file!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void myAlbumShowsEachSavedPicture() throws Exception {
        writePng(photo(), new File(folder, "one.png"));
        // The second picture is the photo's top-left 100 x 100, a separate file with its own
        // width.
        writePng(Bitmap.createBitmap(photo(), 0, 0, 100, 100), new File(folder, "two.png"));
        Gallery pictures = (Gallery) openAlbumFromHome().findViewById(R.id.grv_mycreation);
        assertEquals(2, pictures.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            ImageView picture = (ImageView) pictures.getAdapter().getView(i, null, pictures);
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            assertNotNull(shown);
            // getItem returns the file path as a String; each tile's bitmap must be as wide as the
            // file it decodes.
            assertEquals(BitmapFactory.decodeFile((String) pictures.getAdapter().getItem(i)).getWidth(), shown.getWidth());
        }
    }

    @Test
    public void emptyAlbumShowsNothing() {
        assertEquals(0, ((Gallery) openAlbumFromHome().findViewById(R.id.grv_mycreation)).getAdapter().getCount());
    }
}
