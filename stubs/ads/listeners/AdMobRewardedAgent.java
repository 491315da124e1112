// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): a rewarded agent.
package ads.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvovik.mediation.MediationAdListener;
import provider.RewardedHolder;

public final class AdMobRewardedAgent {
    public final MediationAdListener listener;
    public final FullScreenContentCallback callback;
    public final RewardedHolder adHolder = new RewardedHolder();
    public RewardedHolder.LoadCallback loadCallback;

    public AdMobRewardedAgent(MediationAdListener listener, FullScreenContentCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }
}
