package unnamed;

import android.content.Context;

/**
 * The mirror list, in the order of MainActivity's switch.
 */
public class MirrorAdapter extends OptionAdapter {
    public MirrorAdapter(Context context) {
        // Keep this order in step with MainActivity's switch.
        super(context, new String[]{"M1", "M2", "M3", "M4", "M5", "M6", "M7", "M8", "M9", "M10",
                "M11", "M12", "M13"}, 0xFF1565C0);
    }
}
