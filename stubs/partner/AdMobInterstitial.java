// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): an interstitial agent.
package partner;

import com.velvovik.mediation.MediationAdListener;

public final class AdMobInterstitial {
    public final MediationAdListener listener;

    public AdMobInterstitial(MediationAdListener listener) {
        this.listener = listener;
    }
}
