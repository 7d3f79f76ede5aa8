package destiny.mirrorcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The home screen's grid of promoted apps.
 */
public class TwoWayGridView extends GridView {
    /**
     * Only the XML constructor exists, so it can be created from layouts only.
     */
    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
