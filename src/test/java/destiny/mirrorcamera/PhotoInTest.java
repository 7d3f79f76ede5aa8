/*
 * Tests how a picture enters the app: it is picked through the chooser or taken with the camera,
 * cut in Crop_activity and then passed to MainActivity. Cuts are checked by colour at a few points
 * on a 0 to 199 grid that at scales to the real size. The asserts expect black near the top-left
 * and green along the bottom and right, dark on the left and bright on the right, so rotations can
 * be traced by where the black corner lands. The error paths cover a file that is not a picture, a
 * missing crop, a pick result with no data, and camera files that cannot be made.
 */
package destiny.mirrorcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.AdHelper;

public class PhotoInTest extends AppTestBase {

    /** The colour at (x, y) of a 200 x 200 cut, wherever the decoded bitmap's size puts it. */
    private static int at(Bitmap cut, int x, int y) {
        // The cut must be square; a point on the 0 to 199 grid scales to the real size, so on a
        // 300 x 300 cut (199, 199) maps to 199 * 300 / 200 = 298.
        assertEquals(cut.getWidth(), cut.getHeight());
        return cut.getPixel(x * cut.getWidth() / 200, y * cut.getHeight() / 200);
    }

    private static void assertBlack(int color) {
        assertEquals(0xFF, Color.alpha(color));
        // Black is checked with a tolerance: each channel only needs to be under 40, not exactly
        // 0.
        assertTrue(Color.red(color) < 40 && Color.green(color) < 40 && Color.blue(color) < 40);
    }

    /** Pure green, dark at the cut's left edge (low) or bright at its right edge. */
    private static void assertGreen(int color, boolean low) {
        assertEquals(0xFF, Color.alpha(color));
        assertTrue(Color.red(color) < 40 && Color.blue(color) < 40);
        // Green under 100 counts as dark and over 200 as bright, so a mid green fails both checks.
        assertTrue(low ? Color.green(color) < 100 : Color.green(color) > 200);
    }

    @Test
    public void pickedPhotoCroppedSquareOpensEditorOnCentredSquare() throws Exception {
        MainActivity editor = cropAndEdit(pickPhoto(photo()));
        // The crop is written to the cache directory as "cropped", and its Uri is kept in the
        // static AdHelper.croppedUri.
        assertEquals(Uri.fromFile(new File(app.getCacheDir(), "cropped")), AdHelper.croppedUri);
        Bitmap cut = editor.originalBitmap;
        // The unrotated cut: black near the top-left, dark green at the bottom-left, and bright
        // green at the bottom-right and top-right.
        assertBlack(at(cut, 5, 5));
        assertGreen(at(cut, 0, 199), true);
        assertGreen(at(cut, 199, 199), false);
        assertGreen(at(cut, 199, 0), false);
    }

    @Test
    public void rotatingTurnsTheCut() throws Exception {
        Crop_activity crop = pickPhoto(photo());
        // One right turn moves the black corner to the top-right and the dark green to the
        // top-left, with bright green at the bottom-left.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        Bitmap turned = cropAndEdit(crop).originalBitmap;
        assertBlack(at(turned, 194, 5));
        assertGreen(at(turned, 5, 5), true);
        assertGreen(at(turned, 5, 199), false);

        crop = pickPhoto(photo());
        // One left turn moves the black corner to the bottom-left.
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertBlack(at(cropAndEdit(crop).originalBitmap, 5, 194));
    }

    @Test
    public void circleModeLeavesCornersTransparent() throws Exception {
        Crop_activity crop = pickPhoto(photo());
        crop.findViewById(R.id.buttonCircle).performClick();
        Bitmap circle = cropAndEdit(crop).originalBitmap;
        // Transparent corners and an opaque centre mean circle mode must produce a bitmap with
        // alpha.
        assertEquals(0, Color.alpha(at(circle, 0, 0)));
        assertEquals(0, Color.alpha(at(circle, 199, 199)));
        assertEquals(0xFF, Color.alpha(at(circle, 100, 100)));
    }

    @Test
    public void doneOnAFileThatIsNoPictureClosesTheWaitDialog() throws Exception {
        // A text file stands in as the picture: Done must still dismiss the wait dialog and leave
        // the crop screen open.
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "no picture".getBytes());
        Crop_activity crop = pickFile(notes);
        crop.findViewById(R.id.buttonDone).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(crop.isFinishing());
    }

    @Test
    public void editorWithoutItsCropToastsAndCloses() throws Exception {
        cropAndEdit(pickPhoto(photo()));
        // Deleting the cropped file leaves croppedUri pointing at nothing, so a new editor shows a
        // toast and finishes.
        new File(AdHelper.croppedUri.getPath()).delete();
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Impossible to find image.", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pickWithoutDataToasts() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btnstart).performClick();
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        // An OK result with an empty intent has no data Uri, so Splash shows a toast and starts
        // nothing.
        shadowOf(splash).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals("Impossible to find image.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cameraPhotoOpensCrop() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btncamera).performClick();
        Intent capture = shadowOf(splash).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output Uri is read from EXTRA_OUTPUT and a PNG is written there before the result
        // comes back with null data.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(photo(), new File(output.getPath()));

        shadowOf(splash).receiveResult(capture, Activity.RESULT_OK, null);
        Crop_activity crop = open(splash, Crop_activity.class);
        assertEquals(output.getPath(), crop.getIntent().getStringExtra("IMAGE_PATH"));
        // The crop screen must load the file written above; its bitmap is expected to be 300
        // pixels wide.
        assertEquals(300, crop.bitmap.getWidth());

        splash.findViewById(R.id.btncamera).performClick();
        capture = shadowOf(splash).getNextStartedActivity();
        // Clearing the static cameraImagePath makes the next OK result take the low-memory branch:
        // a toast, and nothing started.
        Splash.cameraImagePath = null;
        shadowOf(splash).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("Memory is Low.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cameraToastsWhenItCannotMakeTheFile() throws Exception {
        // A plain file replaces the Pictures directory, so the camera button cannot create its
        // file there; the file is deleted at the end so later tests do not see it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.getParentFile().mkdirs();
        pictures.delete();
        pictures.createNewFile();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btncamera).performClick();
        assertEquals("Unable to create file!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        pictures.delete();
    }
}
