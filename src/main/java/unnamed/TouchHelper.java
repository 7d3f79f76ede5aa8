package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the view it is set on with the finger; a double tap on the view asks for its removal.
 */
public class TouchHelper implements View.OnTouchListener {

    /**
     * Receives the id of the view that was double tapped.
     */
    public interface RemoveCallback {
        void onItemRemoved(int id);
    }

    private static RemoveCallback removeListener;

    /**
     * Kept per instance, so each view needs its own TouchHelper.
     */
    private float lastX, lastY;
    /**
     * -1 means no tap is waiting for a second one.
     */
    private long lastTapTime = -1;

    /** One listener serves every item; the latest one set replaces the one before. */
    public static void setRemoveListener(RemoveCallback listener) {
        removeListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Timed from one DOWN to the next; the second DOWN only asks for removal and does
                // not start a drag.
                if (lastTapTime >= 0 && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapTime = -1;
                    if (removeListener != null) {
                        removeListener.onItemRemoved(view.getId());
                    }
                    return true;
                }
                lastTapTime = event.getEventTime();
                // Raw screen coordinates, since view-relative ones shift as the view itself moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                if (dx != 0 || dy != 0) {
                    // a drag is no tap
                    lastTapTime = -1;
                }
                view.setX(view.getX() + dx);
                view.setY(view.getY() + dy);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                // Consumed so the rest of the gesture keeps coming here.
                return true;
        }
    }
}
