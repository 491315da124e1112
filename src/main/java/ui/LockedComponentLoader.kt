package ui

import android.app.Activity
import android.view.ViewGroup
import billing.BillingManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Once the remote config is ready, puts the locked component into its container; a tap on it
 * opens the paywall.
 */
class LockedComponentLoader(
    val remoteConfig: P2.b,
    val kind: Int,
    val activity: Activity,
    val layout: Int,
    val container: ViewGroup,
    val attachToRoot: Boolean,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (activity.isFinishing || activity.isDestroyed) return
        val view = activity.layoutInflater.inflate(layout, container, attachToRoot)
        if (!attachToRoot) container.addView(view)
        view.setOnClickListener { BillingManager.showPrompt(activity, null) }
    }
}
