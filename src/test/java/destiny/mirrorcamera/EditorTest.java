/*
 * Tests the editor screen, which each test opens from the same inherited photo by calling
 * pickPhoto and then cropAndEdit. The tests click menu buttons, pick list entries by position, or
 * send hand-built touch events to imageContainer. Most checks compare pixels: shown reads the
 * bitmap of the first ImageView found depth first under imageContainer. A pixel array that changes
 * between two reads shows that the action redrew the mirror. Expected class arrays are paired with
 * optionList entries by index, so reordering either one breaks the assertions.
 */
package destiny.mirrorcamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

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

public class EditorTest extends AppTestBase {

    /**
     * Calls the two inherited helpers in order, pick then crop-and-edit, and returns the
     * MainActivity they open.
     */
    private MainActivity openEditor() throws Exception {
        return cropAndEdit(pickPhoto(photo()));
    }

    /** The first ImageView under the view, depth first. */
    private static ImageView firstImage(View view) {
        // An ImageView ends the search; any other view reached must be a ViewGroup, or the cast
        // below throws ClassCastException.
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ImageView found = firstImage(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null means this subtree holds no ImageView, so the caller's loop moves on to the next
        // sibling.
        return null;
    }

    /** The picture that the first image of the edit area shows, as its image or its background. */
    private static int[] shown(MainActivity editor) {
        // The background is used when it is a BitmapDrawable; otherwise the image drawable is
        // cast, and that cast throws if the drawable is not a BitmapDrawable either.
        ImageView image = firstImage(editor.imageContainer);
        BitmapDrawable drawable = (BitmapDrawable) (image.getBackground() instanceof BitmapDrawable
                ? image.getBackground() : image.getDrawable());
        return pixels(drawable.getBitmap());
    }

    private static int[] pixels(Bitmap bitmap) {
        // Fills one int per pixel in row-major order, with the stride equal to the width, so two
        // arrays are equal only when both size and every ARGB value match; a 100 x 400 bitmap
        // gives 40000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Sends one ACTION_MOVE per x at y = 100, all with one timestamp, then an ACTION_UP at the
     * last x. No ACTION_DOWN is sent, so the view must react to moves alone. xs must not be empty,
     * or xs[xs.length - 1] throws.
     */
    private static void drag(View view, float... xs) {
        long time = SystemClock.uptimeMillis();
        for (float x : xs) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, xs[xs.length - 1], 100, 0));
    }

    /**
     * Works like drag along y, with x fixed at 100.
     */
    private static void dragVertically(View view, float... ys) {
        long time = SystemClock.uptimeMillis();
        for (float y : ys) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }

    /** A picture whose rows all differ: its blue rises from top to bottom. */
    private static Bitmap rows(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Blue is y * 255 / height in integer division, and the mask makes every pixel
                // opaque; for height 200, row 100 gets 100 * 255 / 200 = 127, so its pixel is
                // 0xFF00007F.
                picture.setPixel(x, y, 0xFF000000 | y * 255 / height);
            }
        }
        return picture;
    }

    @Test
    public void stripMirrorsFollowANewPictureOfAnotherSize() throws Exception {
        MainActivity editor = openEditor();
        RelativeLayout area = editor.imageContainer;
        Bitmap square = rows(100, 100);
        // The three mirrors are built and updated through reflection, so each needs a public
        // (Bitmap, Context, int, RelativeLayout) constructor and a public static Update(Bitmap);
        // invoke(null, ...) throws if Update is not static.
        for (Class<?> mirror : new Class<?>[] {MR13.class, MR16.class, MR17.class}) {
            // Clearing the area first keeps the previous mirror's views from being the first
            // ImageView that shown finds.
            area.removeAllViews();
            mirror.getConstructor(Bitmap.class, Context.class, int.class, RelativeLayout.class)
                    .newInstance(rows(100, 400), editor, 0, area);
            Method update = mirror.getMethod("Update", Bitmap.class);
            // Moves the cut on the 400-row picture before Update swaps in a 200-row one, so the
            // next drag works on a picture of a different height.
            dragVertically(area, 350, 50);
            update.invoke(null, rows(100, 200));
            int[] before = shown(editor);
            dragVertically(area, 100, 90);
            // After the update a drag must still change the shown pixels, so the mirror follows
            // the 200-row picture.
            assertFalse(mirror.getSimpleName(), Arrays.equals(before, shown(editor)));

            // After the 100 x 100 square is set, a drag is expected to leave the shown bitmap
            // equal to the square, pixel for pixel.
            update.invoke(null, square);
            dragVertically(area, 100, 90);
            assertArrayEquals(mirror.getSimpleName(), pixels(square), shown(editor));
        }
    }

    @Test
    public void editorOpensWithMR1AndEveryMirrorEntryBuildsItsMirror() throws Exception {
        MainActivity editor = openEditor();
        assertTrue(editor.mirrorView instanceof MR1);
        assertTrue(editor.imageContainer.getChildCount() > 0);

        editor.findViewById(R.id.ivMirrorForActivityMain).performClick();
        assertEquals(View.VISIBLE, editor.optionList.getVisibility());
        // The expected order of the mirror list: it skips some numbers and puts MR14 last, so list
        // position i must build mirrors[i].
        Class<?>[] mirrors = {MR1.class, MR2.class, MR3.class, MR4.class, MR9.class, MR10.class, MR11.class,
                MR12.class, MR13.class, MR15.class, MR16.class, MR17.class, MR14.class};
        assertEquals(mirrors.length, editor.optionList.getAdapter().getCount());
        for (int i = 0; i < mirrors.length; i++) {
            // The view is null and the id equals the position, so the item listener receives
            // position i.
            editor.optionList.performItemClick(null, i, i);
            assertSame(mirrors[i], editor.mirrorView.getClass());
            assertTrue(editor.imageContainer.getChildCount() > 0);
            assertTrue(firstImage(editor.imageContainer) != null);
        }
    }

    @Test
    public void draggingMovesTheCut() throws Exception {
        MainActivity editor = openEditor();
        int[] before = shown(editor);
        drag(editor.imageContainer, 150, 100);
        assertFalse(Arrays.equals(before, shown(editor)));

        // Switches to the list filled by this 3D button and picks position 8.
        editor.findViewById(R.id.llThreeDLLForActivityMain).performClick();
        editor.optionList.performItemClick(null, 8, 8);
        before = shown(editor);
        RelativeLayout area = editor.imageContainer;
        long time = SystemClock.uptimeMillis();
        // Two moves from y 150 to 100 at x 100, with no ACTION_DOWN or ACTION_UP; this shape must
        // redraw on moves alone.
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 150, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertFalse(Arrays.equals(before, shown(editor)));
    }

    @Test
    public void everyEffectFiltersThePhotoAndRedrawsTheMirror() throws Exception {
        MainActivity editor = openEditor();
        editor.findViewById(R.id.llEffectForActivityMain).performClick();
        // 15 entries: position 0 restores the photo and positions 1 to 14 are filters, as the loop
        // and the final click below check.
        assertEquals(15, editor.optionList.getAdapter().getCount());
        // Taken before any filter is applied; later compared with currentBitmap, so filtering must
        // leave originalBitmap unchanged.
        int[] original = pixels(editor.originalBitmap);
        int[] onScreen = shown(editor);
        Set<Integer> results = new HashSet<>();
        for (int i = 1; i <= 14; i++) {
            editor.optionList.performItemClick(null, i, i);
            int[] filtered = pixels(editor.currentBitmap);
            assertFalse("effect " + i, Arrays.equals(original, filtered));
            assertFalse("effect " + i, Arrays.equals(onScreen, shown(editor)));
            // Hashes go into a set, so a set of 14 shows that the 14 filters give pairwise
            // different hashes.
            results.add(Arrays.hashCode(filtered));
        }
        assertEquals(14, results.size());

        // Position 0 must bring back the original pixels, both in currentBitmap and in the mirror
        // on screen.
        editor.optionList.performItemClick(null, 0, 0);
        assertTrue(Arrays.equals(original, pixels(editor.currentBitmap)));
        assertTrue(Arrays.equals(onScreen, shown(editor)));
    }

    @Test
    public void everyShapeEntryBuildsItsShapeAndTakesEffects() throws Exception {
        MainActivity editor = openEditor();
        editor.findViewById(R.id.ivThreeDForActivityMain).performClick();
        // Shapes_M11 is absent, so list positions 9 and 10 must build Shapes_M10 and Shapes_M12.
        Class<?>[] shapes = {Shapes_M1.class, Shapes_M2.class, Shapes_M3.class, Shapes_M4.class, Shapes_M5.class,
                Shapes_M6.class, Shapes_M7.class, Shapes_M8.class, Shapes_M9.class, Shapes_M10.class, Shapes_M12.class};
        assertEquals(shapes.length, editor.optionList.getAdapter().getCount());
        for (int i = 0; i < shapes.length; i++) {
            editor.optionList.performItemClick(null, i, i);
            assertSame(shapes[i], editor.mirrorView.getClass());
            assertTrue(firstImage(editor.imageContainer) != null);
        }

        int[] before = shown(editor);
        editor.findViewById(R.id.ivEffectForActivityMain).performClick();
        // Applies effect position 2 to the last shape built, Shapes_M12; the check compares
        // hashes, so two different arrays with equal hashes would fail it.
        editor.optionList.performItemClick(null, 2, 2);
        assertNotEquals(Arrays.hashCode(before), Arrays.hashCode(shown(editor)));
    }
}
