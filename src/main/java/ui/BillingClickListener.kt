/*
 * Handles clicks on the paywall buttons, using the code that was fixed when each listener was
 * built. Purchase codes pick a product and then the offer that matches the highlighted plan. Plan
 * codes flip the selection of the two plan views.
 */
package ui

import android.view.View
import com.sdk.billinglibrary.BillingActivity

/**
 * Paywall buttons: 0 trial and 1 continue buy the selected plan, 2 closes, 3 and 4 select the
 * monthly or the yearly plan.
 */
class BillingClickListener(val activity: BillingActivity, val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.binding
        when (code) {
            0, 1 -> {
                // Code 0 prefers the trial product and falls back to the subscription. Code 1 uses
                // only the subscription. If neither product has loaded, the click does nothing.
                val product = (if (code == 0) activity.trialSku else null) ?: activity.subscriptionSku ?: return
                val offers = product.subscriptionOfferDetails ?: return
                val period = if (binding.yearlyPlan.isSelected) "P1Y" else "P1M"
                // Matches on the period of the offer's last pricing phase. If no offer renews at
                // that period, the first offer is used.
                val offer = offers.firstOrNull { it.pricingPhases.pricingPhaseList.last().billingPeriod == period } ?: offers[0]
                activity.helperLauncher.purchase(product, offer.offerToken)
            }
            2 -> activity.onBackPressed()
            else -> {
                binding.monthlyPlan.isSelected = code == 3
                binding.yearlyPlan.isSelected = code == 4
            }
        }
    }
}
