package unnamed;

import android.content.Context;

/**
 * The effect list, in the order of MainActivity's switch; entry 0 restores the photo.
 */
public class EffectAdapter extends OptionAdapter {
    public EffectAdapter(Context context) {
        // Keep this order in step with MainActivity's switch; the colour is opaque ARGB.
        super(context, new String[]{"None", "Vivid", "Sepia", "Gamma", "Tint 1", "Tint 2", "Tint 3",
                "Boost 1", "Boost 2", "Blend 1", "Blend 2", "Blend 3", "Blend 4", "Blend 5",
                "Blend 6"}, 0xFF6A1B9A);
    }
}
