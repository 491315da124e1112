// Stand-in for Firebase Remote Config (renamed): an in-memory config with defaults f and
// activated values, and no server. A fetch finds nothing new, so the defaults stay in force.
package P2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import Q2.ConfigCache;
import Q2.ConfigGetter;
import Q2.l_2;

public final class b {
    private static b instance;

    public final ConfigCache f = new ConfigCache();
    public final ConfigGetter h = new ConfigGetter(new ConfigCache(), f);

    public static synchronized b b() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Fetch and activate: no server answers, so nothing is activated. */
    public Task<Boolean> a() {
        return Tasks.forResult(false);
    }

    /** The activated value of key, else its default, else "". */
    public String getString(String key) {
        String value = l_2.c(h.c, key);
        if (value == null) {
            value = l_2.c(h.d, key);
        }
        return value == null ? "" : value;
    }
}
