// Stand-in for a view kit's gesture handlers (not served here): hands a touch to its target and
// consumes it.
package gestures;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHandlers {
    public static boolean onTouch(TouchTarget target, View view, MotionEvent event) {
        target.lastEvent = event;
        return true;
    }
}
