// Stand-in for Firebase Remote Config's value getter: the activated values c and the defaults d.
package Q2;

import android.util.Log;

public final class ConfigGetter {
    public final ConfigCache c;
    public final ConfigCache d;

    public ConfigGetter(ConfigCache activated, ConfigCache defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /** Tells that an activated value was read (Firebase hands this to its personalization). */
    public void a(String key, g_2 container) {
        Log.d("FirebaseRemoteConfig", "Read activated value of " + key);
    }
}
