/*
 * Counts the app's started activities and pauses the FPS meter's own window when the count falls
 * to zero; any start clears the pause. Only the start and stop callbacks do any work.
 */
package overlay

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Pauses the meter's own window while none of the app's activities is started.
 */
class ActivityLifecycleWatcher(val controller: OverlayController) : Application.ActivityLifecycleCallbacks {
    private var started = 0

    override fun onActivityStarted(activity: Activity) {
        started++
        controller.paused = false
    }

    override fun onActivityStopped(activity: Activity) {
        // The count never goes below zero, so a stop without a matching start cannot leave it
        // negative and keep the window hidden.
        if (started > 0) started--
        if (started == 0) controller.paused = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
