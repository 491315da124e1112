package app.display

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import com.cyvania.changerdpires.OverlayService
import com.cyvania.changerdpires.R
import overlay.OverlayController

/**
 * Receives each FPS reading of the meter. Kind 0: the overlay service (notification and overlay
 * text); kind 1: the meter's own window.
 */
class OverlayCallback(val target: Any, val kind: Int) {
    fun onFps(fps: Int) {
        when (kind) {
            0 -> {
                val service = target as OverlayService
                service.fps = fps
                // The same id replaces the foreground notification in place.
                NotificationManagerCompat.from(service).notify(654, service.buildNotification())
                service.overlayView?.findViewById<AppCompatTextView>(R.id.overlay_text)?.text = fps.toString()
            }
            else -> (target as OverlayController).textView.text = "$fps fps"
        }
    }
}
