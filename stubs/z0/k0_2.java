// Stand-in for the ad mediation SDK's adapter registry (renamed); no adapter is bundled here.
package z0;

import android.content.Context;
import android.util.Log;

public final class k0_2 {
    public final String network;

    private k0_2(String network) {
        this.network = network;
    }

    public static k0_2 d(String network) {
        return new k0_2(network);
    }

    public void initMainFromSecondProcess(Context context) {
        Log.d("CAS.AI", network + " adapter is not bundled");
    }
}
