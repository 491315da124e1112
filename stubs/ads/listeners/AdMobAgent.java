// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): a banner agent.
package ads.listeners;

import com.velvovik.mediation.MediationAdListener;
import provider.AdViewHolder;

public final class AdMobAgent {
    public final MediationAdListener listener;
    public final AdViewHolder holder = new AdViewHolder();

    public AdMobAgent(MediationAdListener listener) {
        this.listener = listener;
    }
}
