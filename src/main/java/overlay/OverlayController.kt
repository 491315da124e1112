/*
 * Counts the frames Choreographer delivers and turns them into a rate: doFrame re-posts itself
 * each frame, and once state.interval ms have passed it reports frames per second to each callback
 * of state and starts a new window. state, layoutParams, manager and view must be set before
 * start, and active must be true or the first frame ends the loop. paused only hides the view.
 */
package overlay

import android.content.Context
import android.view.Choreographer
import android.view.View
import android.view.WindowManager
import android.widget.TextView

/**
 * FPS meter: counts Choreographer frames and reports the rate to the state's callbacks every
 * interval ms. Its own small window shows the rate while the app is in front.
 */
class OverlayController : Choreographer.FrameCallback {
    lateinit var state: OverlayState
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var context: Context
    lateinit var manager: WindowManager
    lateinit var view: View
    lateinit var textView: TextView
    var active = false
    var paused = false

    private var frames = 0
    private var startNanos = 0L

    fun start() {
        manager.addView(view, layoutParams)
        frames = 0
        startNanos = 0L
        Choreographer.getInstance().postFrameCallback(this)
    }

    fun stop() {
        active = false
        Choreographer.getInstance().removeFrameCallback(this)
        // The view is removed only while attached, so a stop without a start does not fail on
        // removeView.
        if (view.parent != null) manager.removeView(view)
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (!active) return
        // The first frame only sets the start time and is not counted.
        if (startNanos == 0L) {
            startNanos = frameTimeNanos
        } else {
            frames++
            val elapsedMs = (frameTimeNanos - startNanos) / 1_000_000
            if (elapsedMs >= state.interval) {
                // Example: 15 frames over 250 ms gives 15 * 1000 / 250 = 60 fps.
                val fps = (frames * 1000L / elapsedMs).toInt()
                // Iterates over a copy, so a callback may add or remove callbacks without breaking
                // the loop.
                for (callback in ArrayList(state.callbacks)) callback.onFps(fps)
                frames = 0
                startNanos = frameTimeNanos
            }
        }
        view.visibility = if (paused) View.GONE else View.VISIBLE
        Choreographer.getInstance().postFrameCallback(this)
    }
}
