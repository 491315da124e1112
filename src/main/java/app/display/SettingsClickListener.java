/*
 * Handles the scale screen's buttons: opening the scale spinner, opening a color choice dialog
 * that starts a test screen, or opening the billing screen. The first two are gated on the billing
 * status, and a status of 2 shows the billing prompt instead of the feature.
 */
package app.display;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.cyvania.changerdpires.R;
import com.cyvania.changerdpires.TestActivity;
import com.sdk.billinglibrary.BillingActivity;
import com.skydoves.powerspinner.PowerSpinnerView;

import billing.BillingManager;
import config.BillingConfig;

public final class SettingsClickListener implements View.OnClickListener {
    
        public final ScaleFragment fragment;
        public final int action;
    
        public SettingsClickListener(ScaleFragment fragment, int action) {
        this.action = action;
            this.fragment = fragment;
        }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 : final ScaleFragment fragment = this.fragment;
            if (BillingManager.getStatus() == 2) {
                BillingManager.showPrompt(fragment.getActivity(), null);
            }  else {
                final PowerSpinnerView spinner = fragment.scaleSpinner;
    			// show() ignores repeated taps within the spinner's debounce time
    			spinner.show(0, 0);
            }
            break;
            
            case 1 : final ScaleFragment f = this.fragment;
                
                if (BillingManager.getStatus() == 2) {
				BillingManager.showPrompt(f.getActivity(), null);
			} else {
			
				// Without an attached activity, getActivity() gives null, so no dialog is built.
				if (f.getActivity() != null) {
					
					// All four color buttons share one Intent for TestActivity. Each tap writes
					// its own color extra before starting it, and this dialog is not dismissed by
					// the tap.
					Dialog d = new Dialog(f.getActivity());
					Intent intent= new Intent(f.getActivity(), TestActivity.class);
					d.setContentView(R.layout.dialog_select_color);
					
					d.findViewById(R.id.red).setOnClickListener(new ColorIntentListener(f,intent, 0));
				
					d.findViewById(R.id.green).setOnClickListener(new ColorIntentListener(f,intent, 1));
					
					d.findViewById(R.id.blue).setOnClickListener(new ColorIntentListener(f,intent, 2));
					
					d.findViewById(R.id.none).setOnClickListener(new ColorIntentListener(f,intent, 3));
					
					d.setCancelable(true);
					// A transparent window background lets only the layout's own background show.
					d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					d.show();
				}
			}
			break;
                
            default : 
                final Context context = this.fragment.getActivity();
                if (context != null) {
                    // Any other action opens BillingActivity, but only while the fragment is
                    // attached. onExit is reset to null before each launch.
                    BillingConfig.onExit = null;
                    context.startActivity(new Intent(context, BillingActivity.class));
                }
        }
    }
    }
