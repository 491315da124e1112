// Stand-in for the ad mediation SDK's globals (renamed): debug logging m, targeting e_4, the
// services, and the managers v by id (weakly held, so a live one is reused).
package com.velvovik.internal.services;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class m_2 {
    public static boolean m = true;
    public static final Targeting e_4 = new Targeting();
    public static final HashMap<String, WeakReference<Object>> v = new HashMap<>();

    public static AppServices e(Context context) {
        return new AppServices(context);
    }

    public static final class Targeting {
        /** Tagged audience: 2 is "not children". */
        public int c;
    }
}
