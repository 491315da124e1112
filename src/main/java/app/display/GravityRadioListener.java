/*
 * Handles check changes in the overlay page's two gravity radio groups. The checked id is mapped
 * to a Gravity constant and stored under gravity_vertical or gravity_horizontal, and then an
 * action.OverlayUpdate broadcast is sent. OverlayFragment creates one instance for each group, and
 * its onViewCreated reads the same two keys back.
 */
package app.display;

import android.content.Intent;
import android.view.Gravity;

import com.cyvania.changerdpires.R;

import radiogroup.CheckedIdListener;

public final class GravityRadioListener implements CheckedIdListener {
    // 0 handles the vertical gravity group, any other value the horizontal one
    public final int listenerType;
    /**
     * Used only to reach the activity through requireActivity, which throws IllegalStateException
     * if the fragment is not attached when a radio changes.
     */
    public final OverlayFragment fragment;

    @Override
    public final void onCheckedChanged(int contentValue) {
        switch (this.listenerType) {
            case 0:
                // Each branch runs initPrefs, writes with apply and then broadcasts. apply updates
                // the in-memory SharedPreferences at once and writes to disk later, so a reader of
                // the same instance that reacts to the broadcast already sees the new value.
                if (contentValue == R.id.radio_bottom) {
                    AppOpenAdManager.initPrefs(this.fragment.requireActivity());
                    // BOTTOM is also the default that OverlayFragment reads, so a fresh install
                    // and a tap on the bottom button leave the same button checked.
                    DisplayCommands.appData.prefs.edit().putInt("gravity_vertical", Gravity.BOTTOM).apply();
                    this.fragment.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                    return;
                } else if (contentValue != R.id.radio_top) {
                    return;
                } else {
                    AppOpenAdManager.initPrefs(this.fragment.requireActivity());
                    DisplayCommands.appData.prefs.edit().putInt("gravity_vertical", Gravity.TOP).apply();
                    this.fragment.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                    return;
                }
            default:
                // Every value written here (CENTER_HORIZONTAL, LEFT or RIGHT) is one that
                // onViewCreated turns back into a checked button. CENTER_HORIZONTAL is reached only
                // through its fallback branch.
                switch (contentValue) {
                    case R.id.radio_center:
                        AppOpenAdManager.initPrefs(this.fragment.requireActivity());
                        DisplayCommands.appData.prefs.edit().putInt("gravity_horizontal", Gravity.CENTER_HORIZONTAL).apply();
                        this.fragment.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                        return;
                    // As in the vertical case, an id not matched here leaves the stored value
                    // unchanged and sends nothing.
                    default:
                        return;
                    case R.id.radio_left:
                        AppOpenAdManager.initPrefs(this.fragment.requireActivity());
                        DisplayCommands.appData.prefs.edit().putInt("gravity_horizontal", Gravity.LEFT).apply();
                        this.fragment.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                        return;
                    case R.id.radio_right:
                        AppOpenAdManager.initPrefs(this.fragment.requireActivity());
                        DisplayCommands.appData.prefs.edit().putInt("gravity_horizontal", Gravity.RIGHT).apply();
                        this.fragment.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                        return;
                }
        }
    }

    /**
     * The argument order is fragment, then type. OverlayFragment passes 0 for the vertical group
     * and 1 for the horizontal one.
     */
    public GravityRadioListener(OverlayFragment fragment, int listenerType) {
        this.listenerType = listenerType;
        this.fragment = fragment;
    }
}
