package app.display;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import radiogroup.CheckedIdListener;

/**
 * Handles the checked-id callback of one of the two gravity radio groups in OverlayFragment. It
 * stores the chosen gravity in prefs and broadcasts "action.OverlayUpdate". The values it writes
 * must match the ones onViewCreated maps back to buttons.
 */
public final class GravityRadioListener implements CheckedIdListener {
    // 0 handles the vertical gravity group, any other value the horizontal one
    public final int listenerType;
    public final OverlayFragment fragment;

    @Override
    public final void onCheckedChanged(int contentValue) {
        // An id that none of the branches handles writes nothing and sends no broadcast.
        switch (this.listenerType) {
            case 0:
                AppOpenAdManager prefListener = DisplayCommands.appData;
                Fragment binding = this.fragment;
                if (contentValue == 2131362795) {
                    AppOpenAdManager.initPrefs(binding.requireActivity());
                    ((SharedPreferences) prefListener.prefs).edit().putInt("gravity_vertical", 80).apply();
                    binding.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                    return;
                } else if (contentValue != 2131362801) {
                    return;
                } else {
                    AppOpenAdManager.initPrefs(binding.requireActivity());
                    ((SharedPreferences) prefListener.prefs).edit().putInt("gravity_vertical", 48).apply();
                    binding.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                    return;
                }
            default:
                // Every value written here (1, 3 or 5) is one that onViewCreated turns back into a
                // checked button. Value 1 is reached only through its fallback branch.
                AppOpenAdManager prefListener2 = DisplayCommands.appData;
                Fragment binding2 = this.fragment;
                switch (contentValue) {
                    case 2131362796:
                        AppOpenAdManager.initPrefs(binding2.requireActivity());
                        ((SharedPreferences) prefListener2.prefs).edit().putInt("gravity_horizontal", 1).apply();
                        binding2.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                        return;
                    default:
                        return;
                    case 2131362799:
                        AppOpenAdManager.initPrefs(binding2.requireActivity());
                        ((SharedPreferences) prefListener2.prefs).edit().putInt("gravity_horizontal", 3).apply();
                        binding2.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                        return;
                    case 2131362800:
                        AppOpenAdManager.initPrefs(binding2.requireActivity());
                        ((SharedPreferences) prefListener2.prefs).edit().putInt("gravity_horizontal", 5).apply();
                        binding2.requireActivity().sendBroadcast(new Intent("action.OverlayUpdate"));
                        return;
                }
        }
    }

    public GravityRadioListener(OverlayFragment fragment, int listenerType) {
        this.listenerType = listenerType;
        this.fragment = fragment;
    }
}
