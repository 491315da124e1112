/*
 * Holds shared app state: a lazily opened SharedPreferences handle and an ad state whose current
 * ad is dropped when an app-open ad fails to load.
 */
package app.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ads.LoadError;

public final class AppOpenAdManager {

 	public static final Object lock = new Object();
        public SharedPreferences prefs;
        public final AppOpenAdState adState = new AppOpenAdState();

 	public static void initPrefs(Context context) {
 		// Works on the shared DisplayCommands.appData instance. The lock makes concurrent callers
 		// open the preferences only once, and always from the application context.
 		synchronized (lock) { final AppOpenAdManager m = DisplayCommands.appData;
 			if (m.prefs == null) {
 				m.prefs = context.getApplicationContext().getSharedPreferences(
                                        "app_data_prefs", Context.MODE_PRIVATE);
 			}
 		}
 	}
    
      public void onAdLoadFailed(LoadError loadError) {
        Log.d("MYTAG (AppOpenAdManager)", "AppOpen failed to load: " + loadError);

        adState.currentAd = null;
      }
}
