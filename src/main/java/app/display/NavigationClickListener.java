package app.display;

import android.content.Intent;
import android.view.View;

import com.cyvania.changerdpires.MainActivity;
import com.cyvania.changerdpires.SettingsActivity;

import ads.InterstitialHelper;

/**
 * One click handler for several navigation controls, picked by action. Page indices follow
 * MainPagerAdapter.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                mainActivity.drawerLayout.close();
                // Page 1 is SettingsFragment. The drawer is closed first, and the page change is
                // animated.
                mainActivity.viewPager.setCurrentItem(1, true);
                break;
            case 1:
                mainActivity.drawerLayout.close();
                mainActivity.viewPager.setCurrentItem(2, true);
                break;
            case 2:
                // Opens SettingsActivity on top without closing the drawer.
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) SettingsActivity.class));
                break;
            case 3:
                // toggles the drawer
                if (mainActivity.drawerLayout.isOpen()) {
                    mainActivity.drawerLayout.close();
                    break;
                } else {
                    mainActivity.drawerLayout.open();
                    break;
                }
            case 4:
                mainActivity.drawerLayout.close();
                break;
            case 5:
                // Any action not handled by the numbered cases falls through to page 0,
                // HomeFragment. Page 3 is never reached from here.
                InterstitialHelper.show(mainActivity, false, null);
                break;
            default:
                mainActivity.drawerLayout.close();
                mainActivity.viewPager.setCurrentItem(0, true);
                break;
        }
    }

    public NavigationClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }
}
