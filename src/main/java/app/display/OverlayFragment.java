/*
 * Builds the overlay settings page. onCreateView inflates the layout, checks that every required
 * view exists and keeps the found ones in an OverlayBinding. onViewCreated then loads the saved
 * switch and gravity values into that binding, shows whether OverlayService is running, and only
 * after that attaches listeners. Because listeners are set last, setting the initial checked
 * states cannot trigger them and write the same prefs back.
 */
package app.display;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.jbvincey.nestedradiobutton.NestedFrameRadioGroup;
import com.cyvania.changerdpires.OverlayService;
import com.cyvania.changerdpires.R;
import com.cyvania.changerdpires.SwitchButtonCustom;

import java.util.Iterator;

import databinding.OverlayBinding;

import ui.ClickDispatcher;

public class OverlayFragment extends Fragment {
    /**
     * Null until onCreateView succeeds. onViewCreated uses it without a check, so it depends on
     * that order.
     */
    public OverlayBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // initPrefs is called with the activity before each group of prefs reads below.
        AppOpenAdManager.initPrefs(requireActivity());
        AppOpenAdManager appData = DisplayCommands.appData;
        // Both switches default to true, so they start on when nothing has been saved.
        this.binding.statusbarSwitch.setChecked(appData.prefs.getBoolean("statusbar", true));
        AppOpenAdManager.initPrefs(requireActivity());
        this.binding.overlaySwitch.setChecked(appData.prefs.getBoolean("overlay", true));
        AppOpenAdManager.initPrefs(requireActivity());
        // The default of BOTTOM matches the first vertical value GravityRadioListener writes. Any
        // stored value other than BOTTOM checks the top button.
        if (appData.prefs.getInt("gravity_vertical", Gravity.BOTTOM) == Gravity.BOTTOM) {
            this.binding.verticalGroup.b.a(R.id.radio_bottom);
        } else {
            this.binding.verticalGroup.b.a(R.id.radio_top);
        }
        AppOpenAdManager.initPrefs(requireActivity());
        // The default is LEFT. Any value other than LEFT or RIGHT, including the CENTER_HORIZONTAL
        // that GravityRadioListener writes, checks the centre button.
        int horizontalGravity = appData.prefs.getInt("gravity_horizontal", Gravity.LEFT);
        if (horizontalGravity == Gravity.LEFT) {
            this.binding.horizontalGroup.b.a(R.id.radio_left);
        } else if (horizontalGravity != Gravity.RIGHT) {
            this.binding.horizontalGroup.b.a(R.id.radio_center);
        } else {
            this.binding.horizontalGroup.b.a(R.id.radio_right);
        }
        // The service state is read only once, when the view is created.
        if (isOverlayServiceRunning(requireActivity())) {
            this.binding.serviceIcon.setImageResource(R.drawable.on);
        } else {
            this.binding.serviceIcon.setImageResource(R.drawable.off);
        }
        // The second argument selects the switch or group. GravityRadioListener treats 0 as
        // vertical and any other value as horizontal.
        this.binding.statusbarSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 0));
        this.binding.overlaySwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
        this.binding.verticalGroup.setOnCheckedChangeListener(new GravityRadioListener(this, 0));
        this.binding.horizontalGroup.setOnCheckedChangeListener(new GravityRadioListener(this, 1));
        this.binding.serviceIcon.setOnClickListener(new ClickDispatcher(this, 12));
    }

    /**
     * Asks ActivityManager for running services, with Integer.MAX_VALUE so the list is not cut
     * short, and returns true at the first whose class name equals OverlayService's. Since Android
     * 8 this deprecated call returns only the calling app's own services, so the check depends on
     * OverlayService running in this app. An empty list gives false.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_overlay, container, false);
        // missingId always holds the id currently being checked. The exception at the end can then
        // name the first view that is missing.
        int missingId = R.id.overlay_frame_top;
        // Each lookup runs only if the one before succeeded, so the checks run in this fixed order
        // and the first null stops the chain.
        FrameLayout frameTop = ViewBindings.findChildViewById(root, R.id.overlay_frame_top);
        if (frameTop != null) {
            missingId = R.id.overlay_frame_bottom;
            FrameLayout frameBottom = ViewBindings.findChildViewById(root, R.id.overlay_frame_bottom);
            if (frameBottom != null) {
                missingId = R.id.overlay_header;
                RelativeLayout header = ViewBindings.findChildViewById(root, R.id.overlay_header);
                if (header != null) {
                    missingId = R.id.overlay_icon;
                    ImageView serviceIcon = ViewBindings.findChildViewById(root, R.id.overlay_icon);
                    if (serviceIcon != null) {
                        missingId = R.id.overlay_switch;
                        SwitchButtonCustom overlaySwitch = ViewBindings.findChildViewById(root, R.id.overlay_switch);
                        if (overlaySwitch != null) {
                            missingId = R.id.radio_bottom;
                            // The radio buttons and text views are only checked for presence and
                            // are not kept. The header is found but not passed on either.
                            if (ViewBindings.findChildViewById(root, R.id.radio_bottom) != null) {
                                missingId = R.id.radio_center;
                                if (ViewBindings.findChildViewById(root, R.id.radio_center) != null) {
                                    missingId = R.id.group_horizontal;
                                    NestedFrameRadioGroup horizontalGroup = ViewBindings.findChildViewById(root, R.id.group_horizontal);
                                    if (horizontalGroup != null) {
                                        missingId = R.id.group_vertical;
                                        NestedFrameRadioGroup verticalGroup = ViewBindings.findChildViewById(root, R.id.group_vertical);
                                        if (verticalGroup != null) {
                                            missingId = R.id.radio_left;
                                            if (ViewBindings.findChildViewById(root, R.id.radio_left) != null) {
                                                missingId = R.id.radio_right;
                                                if (ViewBindings.findChildViewById(root, R.id.radio_right) != null) {
                                                    missingId = R.id.radio_top;
                                                    if (ViewBindings.findChildViewById(root, R.id.radio_top) != null) {
                                                        missingId = R.id.statusbar_switch;
                                                        SwitchButtonCustom statusbarSwitch = ViewBindings.findChildViewById(root, R.id.statusbar_switch);
                                                        if (statusbarSwitch != null) {
                                                            missingId = R.id.text_statusbar;
                                                            if (ViewBindings.findChildViewById(root, R.id.text_statusbar) != null) {
                                                                missingId = R.id.text_overlay;
                                                                if (ViewBindings.findChildViewById(root, R.id.text_overlay) != null) {
                                                                    missingId = R.id.text_gravity;
                                                                    if (ViewBindings.findChildViewById(root, R.id.text_gravity) != null) {
                                                                        missingId = R.id.overlay_content;
                                                                        if (ViewBindings.findChildViewById(root, R.id.overlay_content) != null) {
                                                                            // root is cast to RelativeLayout, so the layout's
                                                                            // root view must be one. Eight views are passed to
                                                                            // OverlayBinding: the root, both frames, the icon,
                                                                            // the overlay switch, the horizontal and vertical
                                                                            // groups, and the statusbar switch.
                                                                            this.binding = new OverlayBinding((RelativeLayout) root, frameTop, frameBottom, serviceIcon, overlaySwitch, horizontalGroup, verticalGroup, statusbarSwitch);
                                                                            return root;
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
        // Reached only when a lookup returned null. getResourceName gives the full name in
        // package:type/entry form, for example ending in id/radio_top. The exception leaves
        // onCreateView, so the page cannot be built.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
