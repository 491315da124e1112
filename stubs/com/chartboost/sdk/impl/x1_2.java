// Stand-in for a Chartboost SDK internal (renamed, not served here): counts the touches of its
// owner and lets them pass on.
package com.chartboost.sdk.impl;

import android.view.MotionEvent;
import android.view.View;

public final class x1_2 {
    public static boolean a(ya owner, View view, MotionEvent event) {
        owner.touches++;
        return false;
    }
}
