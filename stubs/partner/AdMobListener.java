// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): a banner agent.
package partner;

import com.velvovik.mediation.MediationAdListener;
import provider.AdViewHolder;

public final class AdMobListener {
    public final MediationAdListener listener;
    public final AdViewHolder holder = new AdViewHolder();

    public AdMobListener(MediationAdListener listener) {
        this.listener = listener;
    }
}
