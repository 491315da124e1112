package ads;

import android.app.Activity;
import android.os.SystemClock;

import app.display.AppSettings;
import callbacks.Action;

/**
 * Shows an interstitial through the mediation manager when one is loaded; onDone runs when it
 * closes, or at once when there is none to show.
 */
public final class InterstitialHelper {

    public static long lastShown;

    /**
     * An automatic show keeps the ad settings' interval (seconds) since the last one; a show the
     * user asked for does not.
     */
    public static void show(Activity activity, boolean automatic, Action onDone) {
        final long now = SystemClock.elapsedRealtime();
        final boolean tooSoon = automatic && lastShown != 0 && now - lastShown < Q.a_2.a.b * 1000L;
        if (!AdsConfig.isDisabled() && !tooSoon && AppSettings.manager != null
                && AppSettings.manager.isInterstitialReady()) {
            lastShown = now;
            AppSettings.manager.showInterstitial(activity, onDone == null ? null : onDone::invoke);
        } else if (onDone != null) {
            onDone.invoke();
        }
    }
}
