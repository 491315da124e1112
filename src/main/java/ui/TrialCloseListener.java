/*
 * Click handler for the trial dialog's close button. It dismisses the dialog, then runs the
 * configured exit action if one is set, then finishes the activity. The exit action therefore runs
 * before the activity begins finishing.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import config.BillingConfig;

/**
 * Close of the trial offer: dismisses it and leaves the paywall.
 */
public final class TrialCloseListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;
    public final Activity activity;

    public TrialCloseListener(int kind, Dialog dialog, Activity activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (BillingConfig.onExit != null) {
            BillingConfig.onExit.invoke();
        }
        this.activity.finish();
    }
}
