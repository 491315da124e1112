package com.google.android.material.datepicker;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvania.changerdpires.SwitchButtonCustom;
import com.jbvincey.nestedradiobutton.NestedFrameRadioGroup;

/**
 * View binding of OverlayFragment's layout.
 */
public final class d {

    public final RelativeLayout c;
    public final FrameLayout d;
    public final FrameLayout e;
    /** The service icon. */
    public final ImageView f;
    /** The "overlay" switch. */
    public final SwitchButtonCustom g;
    /** The horizontal gravity group. */
    public final NestedFrameRadioGroup h;
    /** The vertical gravity group. */
    public final NestedFrameRadioGroup i;
    /** The "statusbar" switch. */
    public final SwitchButtonCustom j;

    public d(RelativeLayout c, FrameLayout d, FrameLayout e, ImageView f, SwitchButtonCustom g,
            NestedFrameRadioGroup h, NestedFrameRadioGroup i, SwitchButtonCustom j) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
