/*
 * Supplies the four pages of the main ViewPager2: position 1 is settings, 2 is scale, 3 is
 * overlay, and any other position is the home fragment.
 */
package app.display;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyvania.changerdpires.FragmentHome;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        // A new fragment is built on each call, and FragmentStateAdapter keeps and restores it.
        // NavigationClickListener's jumps to pages 0, 1 and 2 rely on this mapping.
        if (position == 1) {
            return new SettingsFragment();
        }
        if (position == 2) {
            return new ScaleFragment();
        }
        if (position == 3) {
            return new OverlayFragment();
        }
        return new FragmentHome();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Must match the positions handled in createFragment; a larger count would add extra home
        // pages through the fallback.
        return 4;
    }
}
