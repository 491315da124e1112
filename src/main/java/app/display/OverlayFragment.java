package app.display;

import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.jbvincey.nestedradiobutton.NestedFrameRadioGroup;
import com.jbvincey.nestedradiobutton.NestedRadioButton;
import com.cyvania.changerdpires.OverlayService;
import com.cyvania.changerdpires.SwitchButtonCustom;

import java.util.Iterator;

import databinding.OverlayBinding;

import ui.ClickDispatcher;

/**
 * Page 3 of MainPagerAdapter. Shows the "statusbar" and "overlay" switches, the two gravity
 * groups, and an icon that depends on whether OverlayService is running.
 */
public class OverlayFragment extends Fragment {
    /**
     * Assigned in onCreateView. onViewCreated dereferences it, so it must be set before the view
     * is created.
     */
    public OverlayBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // initPrefs runs before each read, the same way GravityRadioListener calls it before each
        // write.
        AppOpenAdManager.initPrefs(requireActivity());
        AppOpenAdManager prefListener = DisplayCommands.appData;
        ((SwitchButtonCustom) this.binding.statusbarSwitch).setChecked(((SharedPreferences) prefListener.prefs).getBoolean("statusbar", true));
        AppOpenAdManager.initPrefs(requireActivity());
        ((SwitchButtonCustom) this.binding.overlaySwitch).setChecked(((SharedPreferences) prefListener.prefs).getBoolean("overlay", true));
        AppOpenAdManager.initPrefs(requireActivity());
        // The default of 80 matches the first vertical value GravityRadioListener writes. Any
        // stored value other than 80 checks button 2131362801.
        if (((SharedPreferences) prefListener.prefs).getInt("gravity_vertical", 80) == 80) {
            ((NestedFrameRadioGroup) this.binding.verticalGroup).b.a(2131362795);
        } else {
            ((NestedFrameRadioGroup) this.binding.verticalGroup).b.a(2131362801);
        }
        AppOpenAdManager.initPrefs(requireActivity());
        // The default is 3. Any value other than 3 or 5, including the 1 that GravityRadioListener
        // writes, checks button 2131362796.
        int horizontalGravity = ((SharedPreferences) prefListener.prefs).getInt("gravity_horizontal", 3);
        if (horizontalGravity == 3) {
            ((NestedFrameRadioGroup) this.binding.horizontalGroup).b.a(2131362799);
        } else if (horizontalGravity != 5) {
            ((NestedFrameRadioGroup) this.binding.horizontalGroup).b.a(2131362796);
        } else {
            ((NestedFrameRadioGroup) this.binding.horizontalGroup).b.a(2131362800);
        }
        // The icon is chosen once, when the view is created. It is not updated here if the service
        // starts or stops later.
        if (isOverlayServiceRunning(requireActivity())) {
            ((ImageView) this.binding.serviceIcon).setImageResource(2131231435);
        } else {
            ((ImageView) this.binding.serviceIcon).setImageResource(2131231436);
        }
        ((SwitchButtonCustom) this.binding.statusbarSwitch).setOnCheckedChangeListener(new SwitchChangeListener(this, 0));
        ((SwitchButtonCustom) this.binding.overlaySwitch).setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
        ((NestedFrameRadioGroup) this.binding.verticalGroup).setOnCheckedChangeListener(new GravityRadioListener(this, 0));
        ((NestedFrameRadioGroup) this.binding.horizontalGroup).setOnCheckedChangeListener(new GravityRadioListener(this, 1));
        ((ImageView) this.binding.serviceIcon).setOnClickListener(new ClickDispatcher(this, 12));
    }

    /**
     * Matches by fully qualified class name. Integer.MAX_VALUE puts no cap on how many services
     * are listed. On newer Android versions getRunningServices returns only the caller's own
     * services, which is enough to find OverlayService.
     */
    public static boolean isOverlayServiceRunning(FragmentActivity fragmentActivity) {
        Iterator<ActivityManager.RunningServiceInfo> it = ((ActivityManager) fragmentActivity.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE).iterator();
        while (it.hasNext()) {
            if (it.next().service.getClassName().equals(OverlayService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(2131558596, container, false);
        // i2 always holds the id currently being checked. The exception at the end can then name
        // the first view that is missing.
        int i2 = 2131362253;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362253);
        if (frameLayout != null) {
            i2 = 2131362254;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362254);
            if (frameLayout2 != null) {
                i2 = 2131362485;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362485);
                if (relativeLayout != null) {
                    i2 = 2131362746;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362746);
                    if (imageView != null) {
                        i2 = 2131362769;
                        SwitchButtonCustom switchCompat = (SwitchButtonCustom) ViewBindings.findChildViewById(inflate, 2131362769);
                        if (switchCompat != null) {
                            i2 = 2131362795;
                            // Some views are checked for presence only and are not passed to the
                            // binding. A layout without them still fails here.
                            if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, 2131362795)) != null) {
                                i2 = 2131362796;
                                if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, 2131362796)) != null) {
                                    i2 = 2131362797;
                                    NestedFrameRadioGroup nestedFrameRadioGroup = (NestedFrameRadioGroup) ViewBindings.findChildViewById(inflate, 2131362797);
                                    if (nestedFrameRadioGroup != null) {
                                        i2 = 2131362798;
                                        NestedFrameRadioGroup nestedFrameRadioGroup2 = (NestedFrameRadioGroup) ViewBindings.findChildViewById(inflate, 2131362798);
                                        if (nestedFrameRadioGroup2 != null) {
                                            i2 = 2131362799;
                                            if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, 2131362799)) != null) {
                                                i2 = 2131362800;
                                                if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, 2131362800)) != null) {
                                                    i2 = 2131362801;
                                                    if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, 2131362801)) != null) {
                                                        i2 = 2131362911;
                                                        SwitchButtonCustom switchCompat2 = (SwitchButtonCustom) ViewBindings.findChildViewById(inflate, 2131362911);
                                                        if (switchCompat2 != null) {
                                                            i2 = 2131362947;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362947)) != null) {
                                                                i2 = 2131362948;
                                                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131362948)) != null) {
                                                                    i2 = 2131362949;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362949)) != null) {
                                                                        i2 = 2131363042;
                                                                        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131363042)) != null) {
                                                                            // The binding is assigned only when every lookup
                                                                            // above succeeded. On any miss it stays at its
                                                                            // previous value and the method throws instead.
                                                                            this.binding = new OverlayBinding((RelativeLayout) inflate, frameLayout, frameLayout2, imageView, switchCompat, nestedFrameRadioGroup, nestedFrameRadioGroup2, switchCompat2);
                                                                            return inflate;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
