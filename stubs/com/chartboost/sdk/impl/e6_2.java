// Stand-in for a Chartboost SDK internal (renamed) (not served here): the target of a shared click listener. The SDK's static
// handler a hands the click to the target, which keeps the view it was clicked from.
package com.chartboost.sdk.impl;

import android.view.View;

public class e6_2 {
    public View clicked;

    public static void a(e6_2 target, View view) {
        target.clicked = view;
    }
}
