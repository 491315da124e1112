// Stand-in for androidx.core's ServiceCompat.startForeground with a service type (core 1.12).
// The build keeps androidx.core at 1.6.0, the last whose resources Debian's aapt reads; nothing
// else uses ServiceCompat.
package androidx.core.app;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

public final class ServiceCompat {
    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(id, notification, foregroundServiceType);
        } else {
            service.startForeground(id, notification);
        }
    }
}
