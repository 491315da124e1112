// Stand-in for the ad mediation SDK's inactive manager (renamed): it never fills an ad.
package V5;

import android.app.Activity;
import android.util.Log;

import P.i_2;

public final class v implements i_2 {
    public final String id;
    public final int reason;

    public v(String id, int reason) {
        this.id = id;
        this.reason = reason;
    }

    @Override
    public String getManagerId() {
        return id;
    }

    @Override
    public void loadInterstitial(Activity activity) {
        Log.d("CAS.AI", "Manager " + id + " is inactive: no ad loads");
    }

    @Override
    public boolean isInterstitialReady() {
        return false;
    }

    @Override
    public void showInterstitial(Activity activity, Runnable onClosed) {
        if (onClosed != null) {
            onClosed.run();
        }
    }
}
