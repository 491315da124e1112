/*
 * Closes the rate dialog when the in-app review flow completes, then continues with onDone unless
 * there is none or the activity is going away.
 */
package callbacks;

import android.app.Activity;
import android.app.Dialog;

import tasks.CompletionListener;
import tasks.PendingTask;

/**
 * End of the in-app review flow: closes the rate dialog and goes on with onDone.
 */
public final class FlowCallback implements CompletionListener {

    public final int kind;
    public final Activity activity;
    public final Dialog dialog;
    public final Runnable onDone;

    public FlowCallback(int kind, Activity activity, Dialog dialog, Runnable onDone) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.onDone = onDone;
    }

    @Override
    public void onReviewFlowComplete(PendingTask task) {
        this.dialog.dismiss();
        // The dialog is dismissed in every case, but the follow-up step never runs for a destroyed
        // or finishing activity.
        if (this.onDone == null || this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        this.onDone.run();
    }
}
