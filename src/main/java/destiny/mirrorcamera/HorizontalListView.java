package destiny.mirrorcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The editor's horizontal list of mirror, effect and shape options.
 */
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The space between two entries, in pixels. */
    public void setDividerWidth(int width) {
        // Gallery's spacing is the gap between neighbouring children, in pixels.
        setSpacing(width);
    }
}
