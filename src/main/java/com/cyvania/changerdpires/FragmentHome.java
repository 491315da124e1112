/*
 * Shows the current display's statistics on a home screen, plus an optional announcement.
 * onViewCreated binds four text views, fills them once through refreshStat, and wires the refresh
 * button to refill them on demand. refreshStat reads the display metrics, maps the density dpi to
 * a bucket name, and writes the scale, pixel size and physical dpi into the bound views.
 */
package com.cyvania.changerdpires;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import announce.Announcements;

import ads.AdsConfig;

public class FragmentHome extends Fragment {

    private TextView tvDensityType;
    private TextView tvScreenDensity;
    private TextView tvResolution;
    private TextView tvDpi;

    private void onRefreshClick(View view) {
        refreshStat();
    }

    private void refreshStat() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Any densityDpi not listed in the switch below keeps this fallback, so a value such as
        // 200 shows "Unknown".
        String densityType = "Unknown";

        // Now check for each density type
        switch (App.applicationInstance.getResources().getDisplayMetrics().densityDpi) {
            case 120 -> densityType = "LDPI";
            case 160 -> densityType = "MDPI";
            case 213, 240 -> densityType = "HDPI";
            case 260, 280, 300, 320 -> densityType = "XHDPI";
            case 340, 360, 400, 420, 440, 480 -> densityType = "XXHDPI";
            case 560, 640 -> densityType = "XXXHDPI";
        }

        tvDensityType.setText(densityType);
        tvScreenDensity.setText(String.valueOf(metrics.density));
        tvResolution.setText(metrics.widthPixels + "x" + metrics.heightPixels);
        // xdpi and ydpi are floats truncated toward zero, so 403.4 by 402.9 shows as "403x402".
        tvDpi.setText((int) metrics.xdpi + "x" + (int) metrics.ydpi);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        tvDensityType = view.findViewById(R.id.home_density_type);
        tvScreenDensity = view.findViewById(R.id.home_screen_density);
        tvResolution = view.findViewById(R.id.home_resolution);
        tvDpi = view.findViewById(R.id.home_dpi);

        // Runs after the lookups above, since refreshStat writes into those fields.
        refreshStat();

        // OnClickListeners
        view.findViewById(R.id.home_refresh).setOnClickListener(this::onRefreshClick);

        // Announcement
        if (!AdsConfig.isDisabled())
            Announcements.show(getActivity(), 1, R.layout.announ_home, view.findViewById(R.id.frame_announ_home), true);
    }
}
