// Stand-in for the ad mediation SDK's AdMob adapter (not served here; ad services are not rebuilt): a rewarded agent's loaded ad, and who waits for it.
package provider;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedHolder {
    public RewardedAd ad;

    public interface LoadCallback {
        void onAdLoaded();
    }
}
