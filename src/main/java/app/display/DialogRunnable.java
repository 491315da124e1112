/*
 * Runs the work handed to spinAndRun. Action 0 applies and saves the selected resolution and
 * density, then opens a six-second countdown dialog that asks the user to keep or revert the
 * change. Any other action opens the root failure screen.
 */
package app.display;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.cyvania.changerdpires.ActivityFailedRoot;
import com.cyvania.changerdpires.R;

public final class DialogRunnable implements Runnable {
    
        public final SettingsFragment fragment;
        public final int action;
    
        public DialogRunnable(SettingsFragment fragment, int action) {
        this.action = action;
            this.fragment = fragment;
        }
    
    @Override
     public final void run() {
     switch (action) {
         
         case 0 :
         DisplayCommands.applyResolution(fragment.currentResolution);
         // A current density of 0 is the none entry and sends "wm density reset". For example, 320
         // sends "wm density 320".
         DisplayCommands.run("wm density " + (fragment.currentDpi == 0 ? "reset" : fragment.currentDpi.toString())+ " \n");
         DisplayCommands.saveResolution(fragment.context,fragment.currentResolution);
         DisplayCommands.saveDpi(fragment.context,fragment.currentDpi);
         if(fragment.getActivity() != null) {
             final Dialog dialog = new Dialog(fragment.getActivity());
             dialog.setContentView(R.layout.dialog_countdown_accept);
             final TextView countTextView = (TextView) dialog.findViewById(R.id.countdown);
             // The timer is stored on the fragment so that both dialog buttons can cancel it. If
             // no button is pressed, its onFinish reverts everything.
             fragment.countdownTimer = new ResolutionCountdownTimer( fragment, countTextView, dialog);
             fragment.countdownTimer.start();
             
             dialog.findViewById(R.id.ok).setOnClickListener(new DialogActionListener(fragment, dialog, 2));
							
							dialog.findViewById(R.id.cancel).setOnClickListener(new DialogActionListener(fragment, dialog, 3));
						
						// Not cancelable, so back or an outside tap cannot close the dialog while
						// the timer is still running.
						dialog.setCancelable(false);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
				}
                break;
        
         default :
        final Context context = fragment.context;
        final Intent intent = new Intent(context, ActivityFailedRoot.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivity(intent);
         }
          }
         }
