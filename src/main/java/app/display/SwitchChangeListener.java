/*
 * Saves the state of the status bar and overlay switches into the shared app preferences.
 */
package app.display;

import android.content.Intent;
import android.widget.CompoundButton;

public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    
    public final OverlayFragment fragment;
    public final int action;
    
    
    public SwitchChangeListener(OverlayFragment fragment, int action) {
        this.action =action;
            this.fragment = fragment;
     }
     
     @Override
     public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         switch (action) {
         
         // initPrefs runs before each write so that appData.prefs is set even if nothing has
         // opened it yet.
         case 0 : AppOpenAdManager.initPrefs(fragment.requireActivity());
         DisplayCommands.appData.prefs.edit().putBoolean("statusbar", isChecked).apply();
                break;
         
         default : AppOpenAdManager.initPrefs(fragment.requireActivity());
         DisplayCommands.appData.prefs.edit().putBoolean("overlay", isChecked).apply();
         // Only the overlay switch broadcasts "action.OverlayUpdate", so that receivers can react
         // to the new value.
         fragment.requireActivity()
				.sendBroadcast(new Intent("action.OverlayUpdate"));
         }
          }
    }
