package app.display;

import android.view.View;

/**
 * End action of the settings page's spinner: hides the spinner, shows the content again and runs
 * the pending step.
 */
public final class SpinnerEndAction implements Runnable {

    public final int kind;
    public final SettingsFragment fragment;
    public final Runnable runnable;

    public SpinnerEndAction(int kind, SettingsFragment fragment, Runnable runnable) {
        this.kind = kind;
        this.fragment = fragment;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.fragment.spinnerImage.setVisibility(View.GONE);
        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.runnable.run();
    }
}
