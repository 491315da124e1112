/*
 * Counts down the six seconds given to confirm new display settings. It shows the whole seconds
 * left and, if time runs out, undoes the change.
 */
package app.display;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.cyvania.changerdpires.R;

public final class ResolutionCountdownTimer extends CountDownTimer {
	
	public final SettingsFragment fragment;
	public final TextView countdownText;
	public final Dialog dialog;

	public ResolutionCountdownTimer(SettingsFragment fragment, TextView textView,
			Dialog dialog) {
		super(6 * 1000, 1 * 1000);
		this.fragment = fragment;
		this.countdownText = textView;
		this.dialog = dialog;
	}

	@Override
	public final void onFinish() {
             DisplayCommands.run("wm size reset \n");
             DisplayCommands.run("wm density reset \n");
		DisplayCommands.saveResolution(fragment.context, null);
		DisplayCommands.saveDpi(fragment.context, null);
		// Index 0 of both lists is the none entry added in onViewCreated, which matches the none
		// labels set below.
		fragment.currentResolution = fragment.resolutions.get(0);
		fragment.currentDpi = fragment.dpiValues.get(0);

		fragment.resolutionText.setText(R.string.none);
		fragment.dpiText.setText(R.string.none);

		dialog.dismiss();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Shows whole seconds, truncated: with 5400 ms left it shows 5.
		countdownText.setText(String.valueOf((int)(millisUntilFinished / 1000)));
	}
}
