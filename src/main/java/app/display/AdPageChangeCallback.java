/*
 * Counts page selections on the main activity's ViewPager2, shows an interstitial on every third
 * one and refreshes settings on each.
 */
package app.display;

import androidx.viewpager2.widget.ViewPager2;

import com.cyvania.changerdpires.MainActivity;

import ads.InterstitialHelper;

public final class AdPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;

    public AdPageChangeCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        // The counter is raised before the test, so the ad shows whenever the raised value is a
        // multiple of three; the position argument is never used.
        this.activity.selectedTab++;
        // every third page change
        if (this.activity.selectedTab % 3 == 0) {
            InterstitialHelper.show(this.activity, true, null);
        }
        // Runs after the ad call on every selection, whether or not the ad was shown.
        AppSettings.refresh(this.activity);
    }
}
