// Stand-in for AppLovin MAX's native ad view (not served here): b hands a click to the ad.
package com.applovin.mediation.nativeAds;

import android.view.View;

public final class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
        ad.clicked = view;
    }
}
