/*
 * Routes clicks on the main activity's navigation controls by an action code fixed at
 * construction. Codes 0 and 1 and any unknown code close the drawer and move the pager to page 1,
 * 2 or 0. Code 2 opens SettingsActivity, 3 toggles the drawer, 4 only closes it and 5 shows an
 * interstitial.
 */
package app.display;

import android.content.Intent;
import android.view.View;

import com.cyvania.changerdpires.MainActivity;
import com.cyvania.changerdpires.SettingsActivity;

import ads.InterstitialHelper;

public final class NavigationClickListener implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.drawerLayout.close();
                // Page numbers follow MainPagerAdapter: 1 is SettingsFragment and 2 is
                // ScaleFragment. The true argument makes the pager scroll smoothly instead of
                // jumping.
                this.activity.viewPager.setCurrentItem(1, true);
                break;
            case 1:
                this.activity.drawerLayout.close();
                this.activity.viewPager.setCurrentItem(2, true);
                break;
            case 2:
                // Unlike the page jumps, this code leaves the drawer in its current state.
                this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
                break;
            case 3:
                // toggles the drawer
                if (this.activity.drawerLayout.isOpen()) {
                    this.activity.drawerLayout.close();
                    break;
                } else {
                    this.activity.drawerLayout.open();
                    break;
                }
            case 4:
                this.activity.drawerLayout.close();
                break;
            case 5:
                // Passes false where AdPageChangeCallback passes true; both pass null as the last
                // argument.
                InterstitialHelper.show(this.activity, false, null);
                break;
            // Any code outside 0 to 5 returns to the home page. No code in this listener reaches
            // page 3, the overlay page.
            default:
                this.activity.drawerLayout.close();
                this.activity.viewPager.setCurrentItem(0, true);
                break;
        }
    }

    public NavigationClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }
}
