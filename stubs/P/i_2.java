// Stand-in for the ad mediation SDK's manager (renamed). Ad services are not rebuilt here: no
// manager ever fills an ad.
package P;

import android.app.Activity;

public interface i_2 {
    String getManagerId();

    void loadInterstitial(Activity activity);

    boolean isInterstitialReady();

    void showInterstitial(Activity activity, Runnable onClosed);
}
