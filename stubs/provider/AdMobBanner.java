// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): a banner agent.
package provider;

import com.velvovik.mediation.MediationAdListener;

public final class AdMobBanner {
    public final MediationAdListener listener;
    public final AdViewHolder holder = new AdViewHolder();

    public AdMobBanner(MediationAdListener listener) {
        this.listener = listener;
    }
}
