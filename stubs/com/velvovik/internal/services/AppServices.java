// Stand-in for the ad mediation SDK's service locator: the application context.
package com.velvovik.internal.services;

import android.content.Context;

public final class AppServices {
    private final Context context;

    public AppServices(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context b() {
        return context;
    }
}
