/*
 * Tests stickers and typed text placed on the editor's textimg layer: adding them, dragging them,
 * and deleting them with a double tap and a confirm dialog. Touch events are built by hand with
 * fixed timestamps, so gesture timing comes from the numbers passed to touch, not from the clock.
 * In the delete dialog the positive button keeps the item and the negative button removes it, as
 * both tests assert.
 */
package destiny.mirrorcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class StickerTextTest extends AppTestBase {

    private static void touch(View view, int action, long time, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    private static void doubleTap(View view) {
        // Two 50 ms taps, with the second down 150 ms after the first. They start at 5000, after
        // the drag's 1000 to 1200, so event times keep moving forward.
        touch(view, MotionEvent.ACTION_DOWN, 5000, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 5050, 10, 10);
        touch(view, MotionEvent.ACTION_DOWN, 5150, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 5200, 10, 10);
        // Idling lets the dialog opened by the double tap appear before answer reads it.
        ShadowLooper.idleMainLooper();
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checks that the latest dialog is the delete prompt before pressing the given button.
        assertEquals("Are you sure to Delete ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void stickerLandsDragsAndIsRemovedOnlyAfterYes() throws Exception {
        MainActivity editor = cropAndEdit(pickPhoto(photo()));
        editor.findViewById(R.id.sticker).performClick();
        Gallery stickers = (Gallery) editor.findViewById(R.id.gview_Emogies);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(View.GONE, editor.optionList.getVisibility());

        stickers.performItemClick(null, 2, 2);
        View layer = editor.findViewById(R.id.textimg);
        assertEquals(1, ((ViewGroup) layer).getChildCount());
        ImageView sticker = (ImageView) ((ViewGroup) layer).getChildAt(0);

        float x = sticker.getX(), y = sticker.getY();
        // Down at (10, 10) and a move to (60, 40) must shift the sticker by the same 50 and 30
        // pixels.
        touch(sticker, MotionEvent.ACTION_DOWN, 1000, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 1100, 60, 40);
        touch(sticker, MotionEvent.ACTION_UP, 1200, 60, 40);
        assertEquals(x + 50, sticker.getX(), 0.01);
        assertEquals(y + 30, sticker.getY(), 0.01);

        doubleTap(sticker);
        // The positive answer keeps the sticker in its layer.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertSame(layer, sticker.getParent());

        doubleTap(sticker);
        // The negative answer removes it, leaving the layer empty.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, ((ViewGroup) layer).getChildCount());
    }

    @Test
    public void typedTextLandsOnThePhotoAndEmptyTextAddsNothing() throws Exception {
        MainActivity editor = cropAndEdit(pickPhoto(photo()));
        ViewGroup layer = (ViewGroup) editor.findViewById(R.id.textimg);

        editor.findViewById(R.id.text).performClick();
        TextActivity text = open(editor, TextActivity.class);
        // Add with an empty field shows a toast, keeps TextActivity open and adds nothing.
        text.findViewById(R.id.btnadd).performClick();
        assertEquals("Please type a text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        assertEquals(0, layer.getChildCount());

        ((EditText) text.findViewById(R.id.edittext)).setText("Hello");
        text.findViewById(R.id.btnadd).performClick();
        assertTrue(text.isFinishing());
        assertEquals(1, layer.getChildCount());
        ImageView typed = (ImageView) layer.getChildAt(0);
        // The text arrives as an ImageView whose id is at least 100 and whose drawable has a
        // positive width.
        assertTrue(typed.getId() >= 100 && typed.getDrawable().getIntrinsicWidth() > 0);

        doubleTap(typed);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, layer.getChildCount());
    }
}
