package overlay

/**
 * The one FPS meter of the process.
 */
object OverlayHolder {
    val controller = OverlayController()
}
