package callbacks

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import com.cyvania.changerdpires.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Remote config steps. Kind 2: the one-time popup of the main screen, stored as "POPUP_SHOWN" in
 * "linking". Any other kind: the defaults have been set at app start.
 */
class ConfigCompleteListener<T>(val kind: Int, val remoteConfig: P2.b, val activity: Activity?) : OnCompleteListener<T> {
    constructor(remoteConfig: P2.b) : this(0, remoteConfig, null)

    override fun onComplete(task: Task<T>) {
        if (kind != 2) {
            Log.d("MYTAG (Config)", "Remote config defaults set: ${task.isSuccessful}")
            return
        }
        val activity = activity ?: return
        val linking = activity.getSharedPreferences("linking", Context.MODE_PRIVATE)
        if (activity.isFinishing || activity.isDestroyed || linking.contains("POPUP_SHOWN")) return
        linking.edit().putBoolean("POPUP_SHOWN", true).apply()
        AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(R.string.popup_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
