package app.display;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.cyvania.changerdpires.App;
import com.cyvania.changerdpires.R;

import java.util.ArrayList;

/**
 * Buttons of SettingsFragment. 0 and 1 step the resolution, 2 and 3 step the DPI, 4 and 5 open the
 * add dialogs, and any other code applies the settings.
 */
public final class ControlClickListener implements View.OnClickListener {
    
        public final SettingsFragment fragment;
        public final int action;
    
        public ControlClickListener(SettingsFragment fragment, int action) {
        this.action = action;
            this.fragment = fragment;
        }
    
    @Override
     public final void onClick(View v) {
     switch (action) {
         
         case 0 : final SettingsFragment fragment = this.fragment;
         final ArrayList list = fragment.resolutions;
         // indexOf depends on ScreenSize.equals. If the current value is not in the list it
         // returns -1, so "up" jumps to index 0 and "down" does nothing.
         final int index = list.indexOf(fragment.currentResolution);
         if (index < list.size() - 1) {
             // Stops at the last entry and does not wrap around.
             fragment.currentResolution = (ScreenSize) list.get(index + 1);
             fragment.resolutionText.setText(fragment.currentResolution.getLabel(App.applicationInstance));
         }
         break;
         
         case 1 : final SettingsFragment f = this.fragment;
         final ArrayList oList = f.resolutions;
         final int position = oList.indexOf(f.currentResolution);
         // Index 0 is the (0, 0) none entry inserted by onViewCreated, so stepping down can reach
         // "none".
         if (position > 0) {
             f.currentResolution = (ScreenSize) oList.get(position -1);
             f.resolutionText.setText(f.currentResolution.getLabel(App.applicationInstance));
         }
         break;
        
         case 2 : final SettingsFragment fragment_1 = this.fragment;
         final ArrayList dpi = fragment_1.dpiValues;
         // Integers compare by value. An unlisted DPI gives -1, so "up" selects index 0, the 0
         // (none) entry.
         final int num = dpi.indexOf(fragment_1.currentDpi);
         if (num < dpi.size() - 1) {
             fragment_1.currentDpi = (Integer) dpi.get(num + 1);
             fragment_1.updateDpiText();
         }
         break;
        
         case 3 : final SettingsFragment fragment_2 = this.fragment;
         final ArrayList arr = fragment_2.dpiValues;
         final int idx = arr.indexOf(fragment_2.currentDpi);
         if (idx > 0) {
             fragment_2.currentDpi = (Integer) arr.get(idx -1);
             fragment_2.updateDpiText();
         }
         break;
        
         case 4 : final SettingsFragment fragment_3 = this.fragment;
         if (fragment_3.getActivity() != null) {
						
					        final Dialog dialog = new Dialog(fragment_3.getActivity());
					        dialog.setContentView(R.layout.dialog_dpi_input);
						
						dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog, 0));
			
						dialog.findViewById(R.id.positive).setOnClickListener(new DialogActionListener(fragment_3, dialog , 4));
						
						dialog.setCancelable(true);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					        dialog.show();

				}
                break;
        
        case 5 : final SettingsFragment fragment_4 = this.fragment;
        if (fragment_4.getActivity() != null) {
						
					final Dialog d = new Dialog(fragment_4.getActivity());
					d.setContentView(R.layout.dialog_custom_resolution);
						
						d.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(d, 2));
			
						d.findViewById(R.id.positive).setOnClickListener(new DialogActionListener(fragment_4, d , 0));
						
						d.setCancelable(true);
						d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					d.show();

				}
                break;
       default : final SettingsFragment f_1 = this.fragment;
         // Without root there is no disclaimer. After the spin animation, DialogRunnable code 1
         // opens ActivityFailedRoot.
         if (!f_1.rootAccess) {
                         f_1.spinAndRun(new DialogRunnable(f_1, 1));
                         return;
			} else {
				if (f_1.getActivity() != null) {
						
					final Dialog d_1 = new Dialog(f_1.getActivity());
					        d_1.setContentView(R.layout.dialog_root_disclaimer);
						
						d_1.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(d_1, 1));
			
						d_1.findViewById(R.id.ok).setOnClickListener(new DialogActionListener(f_1, d_1 , 1));
						
						d_1.setCancelable(true);
						d_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					        d_1.show();

				}
		}	
         }
          }
         }
