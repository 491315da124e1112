/*
 * Handles the display settings controls by action code. It steps the selected resolution or
 * density through the fragment's sorted lists, opens dialogs for adding a custom density or
 * resolution, or starts the apply flow. Stepping changes only the fragment's current selection and
 * its label. Nothing is applied until the apply action, which first checks the fragment's root
 * result.
 */
package app.display;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.cyvania.changerdpires.App;
import com.cyvania.changerdpires.R;

import java.util.ArrayList;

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
         
         case 0 :
         final ArrayList list = fragment.resolutions;
         // Steps by position, not by value: from index i it picks i+1 unless i is already the last
         // entry. If the current size is not in the list, indexOf gives -1, so the step up chooses
         // index 0, the none entry.
         final int index = list.indexOf(fragment.currentResolution);
         if (index < list.size() - 1) {
             fragment.currentResolution = (ScreenSize) list.get(index + 1);
             fragment.resolutionText.setText(fragment.currentResolution.getLabel(App.applicationInstance));
         }
         break;
         
         case 1 :
         final ArrayList oList = fragment.resolutions;
         final int position = oList.indexOf(fragment.currentResolution);
         // Stops at index 0, the none entry. A value missing from the list (index -1) also leaves
         // the selection unchanged.
         if (position > 0) {
             fragment.currentResolution = (ScreenSize) oList.get(position -1);
             fragment.resolutionText.setText(fragment.currentResolution.getLabel(App.applicationInstance));
         }
         break;
        
         case 2 :
         final ArrayList dpi = fragment.dpiValues;
         // Steps the same way through the density list, whose index 0 is 0 and is shown as none by
         // updateDpiText.
         final int num = dpi.indexOf(fragment.currentDpi);
         if (num < dpi.size() - 1) {
             fragment.currentDpi = (Integer) dpi.get(num + 1);
             fragment.updateDpiText();
         }
         break;
        
         case 3 :
         final ArrayList arr = fragment.dpiValues;
         final int idx = arr.indexOf(fragment.currentDpi);
         if (idx > 0) {
             fragment.currentDpi = (Integer) arr.get(idx -1);
             fragment.updateDpiText();
         }
         break;
        
         case 4 :
         if (fragment.getActivity() != null) {
						
					        final Dialog dialog = new Dialog(fragment.getActivity());
					        dialog.setContentView(R.layout.dialog_dpi_input);
						
						dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog, 0));
			
						// Each add dialog's confirm button goes to DialogActionListener with the
						// matching action: 4 reads a density, and 0 (below) reads a width and
						// height.
						dialog.findViewById(R.id.positive).setOnClickListener(new DialogActionListener(fragment, dialog , 4));
						
						dialog.setCancelable(true);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					        dialog.show();

				}
                break;
        
        case 5 :
        if (fragment.getActivity() != null) {
						
					final Dialog d = new Dialog(fragment.getActivity());
					d.setContentView(R.layout.dialog_custom_resolution);
						
						d.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(d, 2));
			
						d.findViewById(R.id.positive).setOnClickListener(new DialogActionListener(fragment, d , 0));
						
						d.setCancelable(true);
						d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					d.show();

				}
                break;
       default :
         if (!fragment.rootAccess) {
                         // Without root, the spinner is given DialogRunnable action 1, which opens
                         // the root failure screen instead of applying anything.
                         fragment.spinAndRun(new DialogRunnable(fragment, 1));
                         return;
			} else {
				if (fragment.getActivity() != null) {
						
					final Dialog d_1 = new Dialog(fragment.getActivity());
					        d_1.setContentView(R.layout.dialog_root_disclaimer);
						
						d_1.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(d_1, 1));
			
						// Confirming the disclaimer leads through DialogActionListener action 1 to
						// DialogRunnable action 0, which applies and saves the selection.
						d_1.findViewById(R.id.ok).setOnClickListener(new DialogActionListener(fragment, d_1 , 1));
						
						d_1.setCancelable(true);
						d_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					        d_1.show();

				}
		}	
         }
          }
         }
