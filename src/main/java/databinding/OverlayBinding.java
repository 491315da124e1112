/*
 * Holds the overlay page's views in one object, so the fragment reaches the switches, the two
 * gravity groups and the frames without looking them up again. Nothing is searched for here; the
 * views are found elsewhere and passed in.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvania.changerdpires.SwitchButtonCustom;
import com.jbvincey.nestedradiobutton.NestedFrameRadioGroup;

/**
 * View binding of OverlayFragment's layout.
 */
public final class OverlayBinding {

    public final RelativeLayout root;
    public final FrameLayout frameTop;
    public final FrameLayout frameBottom;
    /** The service icon. */
    public final ImageView serviceIcon;
    /** The "overlay" switch. */
    public final SwitchButtonCustom overlaySwitch;
    /** The horizontal gravity group. */
    public final NestedFrameRadioGroup horizontalGroup;
    /** The vertical gravity group. */
    public final NestedFrameRadioGroup verticalGroup;
    /** The "statusbar" switch. */
    public final SwitchButtonCustom statusbarSwitch;

    /**
     * Each argument lands in the field of the same position, and the two switches and two radio
     * groups share types, so passing them in the wrong order compiles but binds the wrong views.
     */
    public OverlayBinding(RelativeLayout root, FrameLayout frameTop, FrameLayout frameBottom, ImageView serviceIcon,
            SwitchButtonCustom overlaySwitch, NestedFrameRadioGroup horizontalGroup, NestedFrameRadioGroup verticalGroup,
            SwitchButtonCustom statusbarSwitch) {
        this.root = root;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.serviceIcon = serviceIcon;
        this.overlaySwitch = overlaySwitch;
        this.horizontalGroup = horizontalGroup;
        this.verticalGroup = verticalGroup;
        this.statusbarSwitch = statusbarSwitch;
    }
}
