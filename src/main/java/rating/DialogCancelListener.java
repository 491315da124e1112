/*
 * Runs an optional completion callback when a dialog is cancelled. It runs only if the callback is
 * set and the activity is neither destroyed nor finishing.
 */
package rating;

import app.display.BackPressAction;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;
    public final Runnable onDone;

    public DialogCancelListener(BackPressAction onDone, Activity activity) {
        this.onDone = onDone;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Runnable runnable = this.onDone;
        // The null check comes first, so a listener built without a callback does nothing on
        // cancel.
        if (runnable == null || this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        runnable.run();
    }
}
