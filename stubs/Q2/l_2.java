// Stand-in for Firebase Remote Config's value helpers (renamed).
package Q2;

import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class l_2 {

    /** The keys of the cached container. */
    public static Set<String> b(ConfigCache cache) {
        final HashSet<String> keys = new HashSet<>();
        final g_2 container = cache.c();
        if (container != null) {
            for (Iterator<String> it = container.configs.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        return keys;
    }

    /** The cached value of key, or null. */
    public static String c(ConfigCache cache, String key) {
        final g_2 container = cache.c();
        return container == null ? null : container.configs.optString(key, null);
    }

    public static void d(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
