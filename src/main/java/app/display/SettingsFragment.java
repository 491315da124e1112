/*
 * Display settings screen that lets the user pick a resolution and a density from lists built from
 * presets plus saved custom entries. It holds the state that the listeners in this package read
 * and change. onViewCreated builds both lists, restores the saved selection and wires the buttons
 * to ControlClickListener actions. The listeners then move the current selection, add entries and
 * start the apply flow through spinAndRun. Root access is tested once, when the fragment is
 * constructed.
 */
package app.display;

import android.content.Context;
import android.os.Bundle;
import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvania.changerdpires.App;
import com.cyvania.changerdpires.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import command.ShellCommand;
import root.RootHelper;
import shell.ShellSession;

public class SettingsFragment extends Fragment {
    
	public App context;
	/**
	 * Index 0 of each list is the none entry, ScreenSize(0, 0) and density 0, and the rest is
	 * sorted.
	 */
	public final ArrayList<ScreenSize> resolutions;
	public final ArrayList<Integer> dpiValues;
	
	public final boolean rootAccess;

	
	public ViewGroup contentLayout;	
	public ImageView spinnerImage;
	
	public ScreenSize currentResolution;
	/**
	 * Kept boxed. A value of 0 means no density override and is shown as none.
	 */
	public Integer currentDpi;

	public TextView resolutionText;
	public TextView dpiText;

	/**
	 * Set by DialogRunnable when settings are applied, and cancelled by the countdown dialog's
	 * buttons. It is null until the first apply.
	 */
	public ResolutionCountdownTimer countdownTimer;

	public SettingsFragment() {
		super();
		
		// Computed once per instance, so root granted later is not seen by this fragment.
		rootAccess = isDeviceRooted();
		
		resolutions = new ArrayList<ScreenSize>();
                dpiValues = new ArrayList<Integer>();
	}

	// Runs "id" in a root shell and looks for uid=0 in its output
	private static boolean isDeviceRooted() {
		boolean result = false;
		try {
			RootHelper.log("Checking for Root access");
			final HashSet<String> set = new HashSet<String>();
			ShellCommand command = new ShellCommand(new String[] { "id" }, set);
			final ShellSession session = ShellSession.open(0);
			session.add(command);
			RootHelper.waitForCommand(session, command);

			// Every collected output line is logged, and the first one containing uid=0 in any
			// letter case sets the result. Any exception leaves the result false.
			for (String str : set) {
				RootHelper.log(str);
				if (str.toLowerCase().contains("uid=0")) {
					RootHelper.log("Access Given");
					result = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
        
        public final void spinAndRun(final Runnable runnable) {
		// Hides the controls and spins the image twice over one second, then hands the runnable to
		// a SpinnerEndAction that the animator calls when the rotation ends.
		contentLayout.setVisibility(View.GONE);
		spinnerImage.setVisibility(View.VISIBLE);
		spinnerImage
				.animate()
				.rotationBy(720.0f)
				.setDuration(1000)
				.setInterpolator(new AccelerateDecelerateInterpolator())
				.withEndAction(new SpinnerEndAction(29, this, runnable)).start();
	}	
	
	public final void updateDpiText(){
		// Zero is the none entry. Any other value shows as its number; for example, 320 shows
		// "320".
		if(currentDpi == 0){
			dpiText.setText(R.string.none);
		} else {
			dpiText.setText(String.valueOf(currentDpi));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		context = App.applicationInstance;
		contentLayout = view.findViewById(R.id.contentLayout);
		spinnerImage = view.findViewById(R.id.spinnerImage);
		dpiText = view.findViewById(R.id.dpiText);
		resolutionText = view.findViewById(R.id.resolutionText);
		
		// Resolution
                this.resolutions.addAll(ScreenSize.presets);
                // Saved sizes are "WxH" strings. For "1080x1920", the part before the x is the
                // width and the rest is the height, and the constructor takes height first, giving
                // new ScreenSize(1920, 1080).
                final Set<String> resSet = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getStringSet("resolutions", new ArraySet<String>());
                final ArrayList<ScreenSize> savedResolutions = new ArrayList<ScreenSize>();
                if(resSet != null) {
                    for (String value : resSet) {
                           int separatorIndex = value.indexOf("x");
                           int width = Integer.parseInt(value.substring(0, separatorIndex));
                           int height = Integer.parseInt(value.substring(separatorIndex+1));
                           savedResolutions.add(new ScreenSize(height, width));
                       } 
                }
                this.resolutions.addAll(savedResolutions);
                // Sorting happens before the none entry is inserted, so ScreenSize(0, 0) stays at
                // index 0 whatever the ordering.
                Collections.sort(resolutions);
                resolutions.add(0, new ScreenSize(0, 0));
		

		dpiValues.addAll(ScreenSize.dpiValues);
		final Set<String> dpiSet = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getStringSet("dpi", new ArraySet<String>());
                ArrayList<Integer> savedDpis = new ArrayList<Integer>();
                if(dpiSet != null) {
                    for (String val : dpiSet) {
                          savedDpis.add(Integer.parseInt(val)); 
                       } 
                }
                dpiValues.addAll(savedDpis);
                // Integers sort in ascending order: for example, 480, 240 and 320 become 240, 320
                // and 480, and then 0 is put in front as the none entry.
                Collections.sort(dpiValues);
                dpiValues.add(0, 0);
        

		// The last applied resolution uses the same "WxH" parsing. Without a saved value, the
		// selection is ScreenSize(0, 0), the none entry.
		final String currentResolutionStr = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString(
				"current_res", null);
				
        final ScreenSize current;

                if (currentResolutionStr != null) {

                       int separatorIndex = currentResolutionStr.indexOf("x");

                       int width = Integer.parseInt(currentResolutionStr.substring(0, separatorIndex));
                       int height = Integer.parseInt(currentResolutionStr.substring(separatorIndex+1));
                      current = new ScreenSize(height, width);
                       }
                else {
                       current = new ScreenSize(0, 0);
                        }
        
        this.currentResolution = current;
				
		// A missing "current_dpi" gives 0, which updateDpiText shows as none.
		this.currentDpi = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt(
				"current_dpi", 0);

		this.resolutionText.setText(this.currentResolution.getLabel(App.applicationInstance));
		updateDpiText();

		
		view.findViewById(R.id.resolutionUpButton)
				.setOnClickListener(
						new ControlClickListener(this, 0));
		view.findViewById(R.id.resolutionDownButton)
				.setOnClickListener(
						new ControlClickListener(this, 1));

		view.findViewById(R.id.dpiUpButton)
				.setOnClickListener(
						new ControlClickListener(this, 2));
		view.findViewById(R.id.dpiDownButton)
				.setOnClickListener(
						new ControlClickListener(this, 3));
						
		view.findViewById(R.id.addDpiButton)
				.setOnClickListener(
						new ControlClickListener(this, 4));
		view.findViewById(R.id.addResolutionButton)
				.setOnClickListener(
						new ControlClickListener(this, 5));
		// Action 6 has no case of its own in ControlClickListener, so it reaches the default
		// branch, the apply flow.
		view.findViewById(R.id.applyButton).setOnClickListener(
				new ControlClickListener(this, 6));
				  }
    }
