// Stand-in for the ad mediation SDK's manager that is not set up (renamed): it never fills an
// ad. The set-up manager com.velvovik.internal.impl.f is one too.
package V5;

import android.app.Activity;
import android.util.Log;

import P.i_2;

public class v implements i_2 {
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
        Log.d("CAS.AI", "No fill for an interstitial of " + id);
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
