package app.display;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ads.AdsConfig;

/**
 * App-wide glue: the application, the ad mediation manager, and the overlay settings.
 */
public final class AppSettings {

    public static Application app;
    public static P.i_2 manager;

    public static void init(Context context) {
        AppOpenAdManager.initPrefs(context);
    }

    /**
     * Hands the activity to the mediation manager so it can load the next interstitial; nothing
     * is loaded for subscribers.
     */
    public static void refresh(Activity activity) {
        if (manager != null && !AdsConfig.isDisabled()) {
            manager.loadInterstitial(activity);
        }
    }

    public static void onActivityResumed(Activity activity) {
        refresh(activity);
    }
}
