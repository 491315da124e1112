/*
 * Wraps the main activity as an Action, so code holding only an Action can run AppSettings.refresh
 * on it; invoke always returns null.
 */
package app.display;

import com.cyvania.changerdpires.MainActivity;

import callbacks.Action;

public final class ActivityRefreshAction implements Action {

    public final MainActivity activity;

    public ActivityRefreshAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        AppSettings.refresh(this.activity);
        return null;
    }
}
