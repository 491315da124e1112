// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): a full-screen ad agent (renamed). paid tells whether a paid event came.
package com.velvovik.mediation;

import android.util.Log;

public class f {
    public boolean paid;

    public void onAdClicked() {
        Log.d("CAS.AI", "Agent clicked");
    }

    public void onAdRevenuePaid() {
        Log.d("CAS.AI", "Agent revenue paid");
    }

    public void onAdClosed() {
        Log.d("CAS.AI", "Agent closed");
    }

    public void onAdFailedToShow(Throwable error) {
        Log.d("CAS.AI", "Agent failed to show", error);
    }

    public void onAdShown() {
        Log.d("CAS.AI", "Agent shown");
    }
}
