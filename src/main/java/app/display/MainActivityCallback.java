package app.display;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.cyvania.changerdpires.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * MainActivity's callbacks, picked by kind. 21: the notification permission answer, 23: the
 * return from the overlay settings, 22: the tab titles.
 */
public final class MainActivityCallback<O> implements ActivityResultCallback<O>, TabLayoutMediator.TabConfigurationStrategy {

    private static final int[] TITLES = {R.string.tab_home, R.string.tab_resolution, R.string.tab_scale,
            R.string.tab_overlay};

    public final int kind;

    public MainActivityCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(O result) {
        // The overlay toggle checks the permissions again on the next tap.
        Log.d("MYTAG", (this.kind == 21 ? "Notification permission: " : "Overlay settings closed: ") + result);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(TITLES[position]);
    }
}
