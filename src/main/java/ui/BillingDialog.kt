package ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.sdk.billinglibrary.R

/**
 * The trial offer that the paywall shows once more before it closes.
 */
class BillingDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(R.layout.dialog_trial)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
