// Stand-in for Google Mobile Ads (not served here): a loaded interstitial.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private final ResponseInfo responseInfo;

    public InterstitialAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
