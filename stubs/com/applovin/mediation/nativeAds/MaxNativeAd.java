// Stand-in for AppLovin MAX's native ad (not served here): keeps the view it was clicked from.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAd {
    public View clicked;
}
