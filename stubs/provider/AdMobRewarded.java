// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): a rewarded agent.
package provider;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvovik.mediation.MediationAdListener;

public final class AdMobRewarded {
    public final MediationAdListener listener;
    public final FullScreenContentCallback callback;
    public final RewardedHolder adHolder = new RewardedHolder();
    public RewardedHolder.LoadCallback loadCallback;

    public AdMobRewarded(MediationAdListener listener, FullScreenContentCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }
}
