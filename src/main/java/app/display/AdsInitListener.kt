package app.display

import android.util.Log
import com.velvovik.internal.impl.InitListener

/**
 * Told when the ad mediation manager has finished its setup.
 */
class AdsInitListener : InitListener {
    override fun onInitialized(config: Any?) = Companion.onInitialized(config)

    companion object {
        fun onInitialized(config: Any?) {
            Log.d("MYTAG", "Ad manager initialized: $config")
        }
    }
}
