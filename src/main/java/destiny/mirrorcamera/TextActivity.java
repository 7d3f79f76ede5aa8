/*
 * Renders typed text into a bitmap and hands an ImageView of it to the listener set through
 * setTextListener, then closes. The button's click reads the EditText and passes the string to
 * addText, which does all the work. The listener is static, so it outlives any one screen and must
 * be set before the tap; without one, the view is built, dropped, and the activity still finishes.
 */
package destiny.mirrorcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.TouchHelper;

/**
 * Asks for a text and hands it to the editor as a movable image.
 */
public class TextActivity extends Activity {

    public interface TextListener {
        void onTextAdded(ImageView iv);
    }

    /**
     * One listener for the whole process; each call to setTextListener replaces the previous one.
     */
    private static TextListener textListener;

    public static void setTextListener(TextListener listener) {
        textListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        final EditText input = (EditText) findViewById(R.id.edittext);
        findViewById(R.id.btnadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(input.getText().toString());
            }
        });
    }

    private void addText(String text) {
        // Trimming makes text of only spaces count as empty; the screen then stays open so the
        // user can type again.
        if (text.trim().length() == 0) {
            Toast.makeText(getApplicationContext(), "Please type a text", Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The size is 32 scaled by screen density, so on a density of 2.0 the text is 64 px tall.
        paint.setTextSize(32 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4, 0, 0, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The extra 8 px gives a 4 px margin on each side for the shadow of radius 4; a measured
        // width of 100.2 gives 101 + 8 = 109 px.
        int width = (int) Math.ceil(paint.measureText(text)) + 8;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 8;
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so a baseline at 4 - ascent puts the top of the tallest glyph 4 px
        // below the bitmap's top edge.
        new Canvas(image).drawText(text, 4, 4 - metrics.ascent, paint);

        ImageView textView = new ImageView(getApplicationContext());
        textView.setImageBitmap(image);
        // TouchHelper reports this id to its remove callback when the view is double-tapped.
        textView.setId(MainActivity.randomInRange(100, 500000));
        textView.setOnTouchListener(new TouchHelper());
        if (textListener != null) {
            textListener.onTextAdded(textView);
        }
        // The screen finishes whether or not a listener took the view.
        finish();
    }
}
