// Stand-in for the ad mediation SDK's error log (renamed).
package e;

import android.util.Log;

public final class a_2 {
    public static void n0(Throwable error, String message, Throwable cause) {
        Log.e("CAS.AI", message + error, cause);
    }
}
