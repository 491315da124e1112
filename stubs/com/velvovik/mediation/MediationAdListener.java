// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): where an adapter reports its ad's events.
package com.velvovik.mediation;

public interface MediationAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code, String message);

    void onAdFailedToShow(int code, String message);

    void onAdImpression();

    void onAdLoaded();

    void onAdOpened();
}
