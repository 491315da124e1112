/*
 * Handles the confirm and cancel buttons of the settings dialogs, chosen by action code. Two
 * branches check typed numbers, add them to the string sets in "preferences" and select them on
 * the fragment. One continues the apply flow after the root disclaimer. Two end the countdown
 * after an apply, either keeping or reverting the new display settings.
 */
package app.display;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.ArraySet;
import android.view.View;
import android.widget.EditText;

import com.cyvania.changerdpires.App;
import com.cyvania.changerdpires.R;

import java.util.HashSet;
import java.util.Set;

public final class DialogActionListener implements View.OnClickListener {
    
        public final SettingsFragment fragment;
        public final Dialog dialog;
        public final int action;
    
        public DialogActionListener(SettingsFragment fragment, Dialog dialog, int action) {
        this.action = action;
            this.fragment = fragment;
        this.dialog = dialog;
        }
    
    @Override
     public final void onClick(View v) {
     switch (action) {
         
         case 0 :
			final String heightStr = ((EditText) dialog
					.findViewById(R.id.height)).getText().toString();
			final String widthStr = ((EditText) dialog
					.findViewById(R.id.width)).getText().toString();
			
			// Both fields must be non-empty and parse to positive ints. An empty field leaves the
			// dialog as it is. Text such as "12a", a value past Integer.MAX_VALUE, or zero returns
			// before dismiss, so the dialog stays open for correction.
			if (!heightStr.isEmpty() && !widthStr.isEmpty()) {
				try {
					final int height = Integer.parseInt(heightStr);
					final int width = Integer.parseInt(widthStr);
					if(height <= 0  || width <= 0) {
                                    return;
                                }
				} catch (NumberFormatException e) {
					return;
				}
				// The values are parsed again because the checked ones exist only inside the try
				// block.
				final ScreenSize size = new ScreenSize();
				size.height = Integer.parseInt(heightStr);
				size.width = Integer.parseInt(widthStr);
				
				final SharedPreferences pref = fragment.context.getSharedPreferences(
						"preferences", Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = pref.edit();
				// Copy the stored set; editing the returned instance is not persisted
				final Set<String> resSet = new HashSet<String>(pref.getStringSet("resolutions",
						new ArraySet<String>()));
				resSet.add(size.format());
				editor.putStringSet("resolutions", resSet);
				editor.apply();
				
				// The new size is appended at the end, not sorted in. onViewCreated sorts the list
				// when it builds it.
				fragment.resolutions.add(size);
				fragment.currentResolution = size;
				fragment.resolutionText.setText(size.getLabel(App.applicationInstance));

				dialog.dismiss();
			}
         break;
         
         case 1 :
         dialog.dismiss();
                              // The disclaimer closes before the spinner starts. DialogRunnable
                              // action 0 then applies and saves the chosen resolution and density.
                              fragment.spinAndRun(new DialogRunnable(fragment, 0));
                              break;
        
         // OK on the countdown dialog. Stopping the timer keeps the applied settings, since only
         // its onFinish would revert them.
         case 2 : final CountDownTimer timer = this.fragment.countdownTimer;
         if (timer != null) {
							timer.cancel();
						}
						this.dialog.dismiss();
                break;
        
        case 3 :
        // The same revert as ResolutionCountdownTimer.onFinish. It clears the saved values and
        // selects index 0, the none entries. The timer is stopped so that it cannot revert a
        // change applied later.
        fragment.countdownTimer.cancel();
        DisplayCommands.run("wm size reset \n");
        DisplayCommands.run("wm density reset \n");
        DisplayCommands.saveResolution(fragment.context, null);
        DisplayCommands.saveDpi(fragment.context, null);
        fragment.currentResolution = (ScreenSize) fragment.resolutions.get(0);
							fragment.currentDpi = (Integer) fragment.dpiValues.get(0);

							fragment.resolutionText.setText(R.string.none);
							fragment.dpiText.setText(R.string.none);

						this.dialog.dismiss();
                break;        
                
        default :
			final String str = ((EditText) dialog.findViewById(R.id.dpi)).getText()
					.toString();
			
			// Density input follows the same rules. Empty input does nothing, and non-numeric,
			// overflowing, zero or negative values return with the dialog still open.
			if (!str.isEmpty()) {
				final int dpi;
				try {
					dpi = Integer.parseInt(str);
					if(dpi <= 0) {
                                    return;
                                }
				} catch (NumberFormatException e) {
					return;
				}
				final Context context = fragment.context;
				
				final SharedPreferences pref = context.getSharedPreferences(
						"preferences", Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = pref.edit();
				// Copy the stored set; editing the returned instance is not persisted
				final Set<String> dpiSet = new HashSet<String>(pref.getStringSet("dpi",
						new ArraySet<String>()));
				dpiSet.add(String.valueOf(dpi));
				editor.putStringSet("dpi", dpiSet);
				editor.apply();
				
				// As with sizes, the value is appended to dpiValues and becomes current.
				// updateDpiText shows it as a number because it is positive.
				fragment.dpiValues.add(dpi);
				fragment.currentDpi = dpi;
				fragment.updateDpiText();
				
				dialog.dismiss();
			}
         }
          }
        }
