package prefs;

import android.content.SharedPreferences;

/**
 * The "billing" preferences, set once at app start.
 */
public final class PreferenceStore {
    public static SharedPreferences preferences;
}
