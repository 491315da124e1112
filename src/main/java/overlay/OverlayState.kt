package overlay

import app.display.OverlayCallback

/**
 * What the FPS meter reports to, and how often (ms).
 */
class OverlayState {
    val callbacks = ArrayList<OverlayCallback>()
    var interval = 250
}
