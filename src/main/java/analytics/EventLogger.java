/*
 * Passes analytics events to the measurement SDK after filtering. An event is dropped when its
 * origin is excluded, it is not a valid event, or it is not allowed. A "clx" origin "_ae" event
 * also gets a "_r" long of 1 before logging.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import eventfilter.EventFilter;

import java.util.concurrent.ConcurrentHashMap;

public final class EventLogger implements EventReporter {
    public static volatile EventLogger instance;
    public final AppMeasurementSdk sdk;

    public EventLogger(AppMeasurementSdk analytics) {
        // Throws at construction on a null SDK, so logEvent never has to check the sdk field.
        Preconditions.checkNotNull(analytics);
        this.sdk = analytics;
        new ConcurrentHashMap();
    }

    public final void logEvent(String apiName, String events, Bundle bundle) {
        if (!EventFilter.excludedOrigins.contains(apiName)) {
            if (EventFilter.isValidEvent(events, bundle) && EventFilter.isAllowed(apiName, events, bundle)) {
                if ("clx".equals(apiName) && "_ae".equals(events)) {
                    // This writes into the caller's bundle, so the caller sees the added "_r"
                    // entry after the call.
                    bundle.putLong("_r", 1L);
                }
                this.sdk.logEvent(apiName, events, bundle);
            }
        }
    }
}
