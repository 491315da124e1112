package announce;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Fills an announcement slot of a page with its layout.
 */
public final class Announcements {

    public static void show(Activity activity, int slot, int layout, ViewGroup container, boolean replace) {
        if (activity == null || container == null) {
            return;
        }
        if (replace) {
            container.removeAllViews();
        }
        container.addView(activity.getLayoutInflater().inflate(layout, container, false));
    }
}
