/*
 * Closes its dialog when tapped. Every action code, including unknown ones, reaches the same
 * dismiss call, so the code does not change behaviour.
 */
package app.display;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    
        public final Dialog dialog;
        public final int action;
    
        public DismissClickListener(Dialog dialog, int action) {
        this.action = action;
            this.dialog = dialog;
        }
    
    @Override
     public final void onClick(View v) {
     switch (action) {
         
         case 0 : dialog.dismiss();
         
         break;
         
         case 1 : dialog.dismiss();
         break;
         
         case 2 : dialog.dismiss();
         break;
        
         default : dialog.dismiss();
         }
          }
         }
