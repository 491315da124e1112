// Stand-in for a view kit's gesture target (not served here): the last event it was handed.
package gestures;

import android.view.MotionEvent;

public class TouchTarget {
    public MotionEvent lastEvent;
}
