// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): the rewarded agent (renamed); q is its loaded ad.
package com.velvovik.adapters.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class j_2 {
    public RewardedAd q;
    public String creativeIdentifier;

    public void setCreativeIdentifier(String id) {
        this.creativeIdentifier = id;
    }

    public void onAdLoaded() {
        Log.d("CAS.AI", "Rewarded loaded: " + creativeIdentifier);
    }

    public void onAdFailedToLoad(AdError error) {
        Log.d("CAS.AI", "Rewarded failed to load: " + error);
    }
}
