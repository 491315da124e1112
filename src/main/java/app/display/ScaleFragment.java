/*
 * Shows the scale page: the view comes from fragment_scale, and once it exists onViewCreated fills
 * the spinner with the scales string array, sets its selection listener and shows the scale saved
 * under current_scale. The spinner, the colour-test button and the premium button each get a
 * SettingsClickListener, told apart by kinds 0, 1 and 2. The fields are only set in onViewCreated,
 * so they are null before the view exists.
 */
package app.display;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvania.changerdpires.App;
import com.cyvania.changerdpires.R;
import com.skydoves.powerspinner.PowerSpinnerView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Page 2 of MainPagerAdapter: scale presets, the colour test and the premium button.
 */
public class ScaleFragment extends Fragment {

	public Context context;
	public ArrayList scales;
	public String currentScale;
	public PowerSpinnerView scaleSpinner;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_scale, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		context = App.applicationInstance;
		// Copied into an ArrayList, which can grow, unlike the fixed-size list that Arrays.asList
		// returns.
		scales = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.scales)));
		scaleSpinner = view.findViewById(R.id.scaleSpinner);
		scaleSpinner.setItems(scales);
		scaleSpinner.setOnSpinnerItemSelectedListener(new ScaleSelectListener(this));
		// The saved scale is shown until another one is picked.
		currentScale = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("current_scale", null);
		// With nothing saved, the spinner keeps its own default text.
		if (currentScale != null) {
			scaleSpinner.setText(currentScale);
		}
		scaleSpinner.setOnClickListener(new SettingsClickListener(this, 0));
		view.findViewById(R.id.colorTestButton).setOnClickListener(new SettingsClickListener(this, 1));
		view.findViewById(R.id.premiumButton).setOnClickListener(new SettingsClickListener(this, 2));
	}
}
