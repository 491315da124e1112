// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): the interstitial agent (renamed); t is its loaded ad.
package com.velvovik.adapters.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class d {
    public InterstitialAd t;
    public String creativeIdentifier;

    public void setCreativeIdentifier(String id) {
        this.creativeIdentifier = id;
    }

    public void onAdClicked() {
        Log.d("CAS.AI", "Interstitial clicked");
    }

    public void onAdLoaded() {
        Log.d("CAS.AI", "Interstitial loaded: " + creativeIdentifier);
    }

    public void onAdFailedToLoad(AdError error) {
        Log.d("CAS.AI", "Interstitial failed to load: " + error);
    }
}
