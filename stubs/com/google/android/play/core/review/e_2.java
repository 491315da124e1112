// Stand-in for the Play Core review service connection (renamed). No Play Store runs here, so
// its binder a stays null.
package com.google.android.play.core.review;

import android.content.Context;

import logging.ReviewLogger;
import service.ServiceBinder;

public final class e_2 {
    public static final ReviewLogger c_3 = new ReviewLogger("PlayCore");
    public final ServiceBinder a;
    public final String b;

    public e_2(Context context) {
        this.a = null;
        this.b = context.getPackageName();
    }
}
