// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): its helpers (renamed). A paid event reports revenue once; a close reports it only when no
// paid event came.
package com.velvovik.adapters.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.velvovik.mediation.f;

public final class k_2 {
    public static void c(d agent, LoadAdError error) {
        agent.onAdFailedToLoad(error);
    }

    public static void c(j_2 agent, LoadAdError error) {
        agent.onAdFailedToLoad(error);
    }

    public static boolean d(f agent) {
        return !agent.paid;
    }

    public static void b(f agent, AdValue value) {
        agent.paid = true;
        agent.onAdRevenuePaid();
    }
}
