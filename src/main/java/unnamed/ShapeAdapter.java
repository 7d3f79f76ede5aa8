package unnamed;

import android.content.Context;

/**
 * The 3D shape list, in the order of MainActivity's switch.
 */
public class ShapeAdapter extends OptionAdapter {
    public ShapeAdapter(Context context) {
        // Keep this order in step with MainActivity's switch.
        super(context, new String[]{"3D 1", "3D 2", "3D 3", "3D 4", "3D 5", "3D 6", "3D 7", "3D 8",
                "3D 9", "3D 10", "3D 11"}, 0xFFE65100);
    }
}
