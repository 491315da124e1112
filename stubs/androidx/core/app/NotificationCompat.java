// Stand-in for androidx.core's NotificationCompat with setForegroundServiceBehavior (core 1.7).
// The build keeps androidx.core at 1.6.0, the last whose resources Debian's aapt reads. It holds
// the members this app and NotificationManagerCompat call, on the platform builder (API 26+).
package androidx.core.app;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public class NotificationCompat {
    public static final int FOREGROUND_SERVICE_IMMEDIATE = 1;

    public static Bundle getExtras(Notification notification) {
        return notification.extras;
    }

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setForegroundServiceBehavior(int behavior) {
            if (Build.VERSION.SDK_INT >= 31) {
                builder.setForegroundServiceBehavior(behavior);
            }
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
