// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): an interstitial agent.
package provider;

import com.velvovik.mediation.MediationAdListener;

public final class ProviderInterstitial {
    public final MediationAdListener listener;

    public ProviderInterstitial(MediationAdListener listener) {
        this.listener = listener;
    }
}
