// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): an interstitial agent.
package ads.listeners;

import com.velvovik.mediation.MediationAdListener;

public final class AdMobInterstitialAgent {
    public final MediationAdListener listener;

    public AdMobInterstitialAgent(MediationAdListener listener) {
        this.listener = listener;
    }
}
