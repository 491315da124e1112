package app.display;


import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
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
import com.cyvania.changerdpires.R;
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
        // The default of BOTTOM matches the first vertical value GravityRadioListener writes. Any
        // stored value other than BOTTOM checks the top button.
        if (((SharedPreferences) prefListener.prefs).getInt("gravity_vertical", Gravity.BOTTOM) == Gravity.BOTTOM) {
            ((NestedFrameRadioGroup) this.binding.verticalGroup).b.a(R.id.radio_bottom);
        } else {
            ((NestedFrameRadioGroup) this.binding.verticalGroup).b.a(R.id.radio_top);
        }
        AppOpenAdManager.initPrefs(requireActivity());
        // The default is LEFT. Any value other than LEFT or RIGHT, including the CENTER_HORIZONTAL that
        // GravityRadioListener writes, checks the centre button.
        int horizontalGravity = ((SharedPreferences) prefListener.prefs).getInt("gravity_horizontal", Gravity.LEFT);
        if (horizontalGravity == Gravity.LEFT) {
            ((NestedFrameRadioGroup) this.binding.horizontalGroup).b.a(R.id.radio_left);
        } else if (horizontalGravity != Gravity.RIGHT) {
            ((NestedFrameRadioGroup) this.binding.horizontalGroup).b.a(R.id.radio_center);
        } else {
            ((NestedFrameRadioGroup) this.binding.horizontalGroup).b.a(R.id.radio_right);
        }
        // The icon is chosen once, when the view is created. It is not updated here if the service
        // starts or stops later.
        if (isOverlayServiceRunning(requireActivity())) {
            ((ImageView) this.binding.serviceIcon).setImageResource(R.drawable.on);
        } else {
            ((ImageView) this.binding.serviceIcon).setImageResource(R.drawable.off);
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
        Iterator<ActivityManager.RunningServiceInfo> it = ((ActivityManager) fragmentActivity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
        while (it.hasNext()) {
            if (it.next().service.getClassName().equals(OverlayService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_overlay, container, false);
        // i2 always holds the id currently being checked. The exception at the end can then name
        // the first view that is missing.
        int i2 = R.id.overlay_frame_top;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.overlay_frame_top);
        if (frameLayout != null) {
            i2 = R.id.overlay_frame_bottom;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.overlay_frame_bottom);
            if (frameLayout2 != null) {
                i2 = R.id.overlay_header;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.overlay_header);
                if (relativeLayout != null) {
                    i2 = R.id.overlay_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.overlay_icon);
                    if (imageView != null) {
                        i2 = R.id.overlay_switch;
                        SwitchButtonCustom switchCompat = (SwitchButtonCustom) ViewBindings.findChildViewById(inflate, R.id.overlay_switch);
                        if (switchCompat != null) {
                            i2 = R.id.radio_bottom;
                            // Some views are checked for presence only and are not passed to the
                            // binding. A layout without them still fails here.
                            if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, R.id.radio_bottom)) != null) {
                                i2 = R.id.radio_center;
                                if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, R.id.radio_center)) != null) {
                                    i2 = R.id.group_horizontal;
                                    NestedFrameRadioGroup nestedFrameRadioGroup = (NestedFrameRadioGroup) ViewBindings.findChildViewById(inflate, R.id.group_horizontal);
                                    if (nestedFrameRadioGroup != null) {
                                        i2 = R.id.group_vertical;
                                        NestedFrameRadioGroup nestedFrameRadioGroup2 = (NestedFrameRadioGroup) ViewBindings.findChildViewById(inflate, R.id.group_vertical);
                                        if (nestedFrameRadioGroup2 != null) {
                                            i2 = R.id.radio_left;
                                            if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, R.id.radio_left)) != null) {
                                                i2 = R.id.radio_right;
                                                if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, R.id.radio_right)) != null) {
                                                    i2 = R.id.radio_top;
                                                    if (((NestedRadioButton) ViewBindings.findChildViewById(inflate, R.id.radio_top)) != null) {
                                                        i2 = R.id.statusbar_switch;
                                                        SwitchButtonCustom switchCompat2 = (SwitchButtonCustom) ViewBindings.findChildViewById(inflate, R.id.statusbar_switch);
                                                        if (switchCompat2 != null) {
                                                            i2 = R.id.text_statusbar;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.text_statusbar)) != null) {
                                                                i2 = R.id.text_overlay;
                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.text_overlay)) != null) {
                                                                    i2 = R.id.text_gravity;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.text_gravity)) != null) {
                                                                        i2 = R.id.overlay_content;
                                                                        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.overlay_content)) != null) {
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
