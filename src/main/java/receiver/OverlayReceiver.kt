/*
 * Turns broadcasts into calls on the service it was built with, whatever context they arrive on;
 * an action other than these two is ignored.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.cyvania.changerdpires.OverlayService

/**
 * The overlay service's receiver: "action.OverlayUpdate" re-applies the settings,
 * "action.StatusBarUpdate" re-posts the notification.
 */
class OverlayReceiver(val service: OverlayService, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The notification reuses id 654, the id OverlayCallback also posts under, so the existing
        // one is updated instead of a second one added.
        when (intent.action) {
            "action.OverlayUpdate" -> service.applySettings()
            "action.StatusBarUpdate" -> NotificationManagerCompat.from(service).notify(654, service.buildNotification())
        }
    }
}
