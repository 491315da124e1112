/*
 * Wraps the paywall's Play Billing client. purchase launches the billing flow for one product
 * offer, and the listener set on the client gets the answer: on success it stores the purchase
 * token, marks the user subscribed through BillingManager.callback, runs the paywall's exit action
 * and finishes the activity.
 */
package helper

import android.app.Activity
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import config.BillingConfig
import prefs.PreferenceStore

/**
 * The paywall's billing client. A purchase that goes through is stored under "subscribed" and
 * closes the paywall; any other answer leaves everything as it was.
 */
class ActivityHelper(val activity: Activity) {
    val client: BillingClient = BillingClient.newBuilder(activity)
        .setListener(PurchasesUpdatedListener { result, purchases ->
            val purchase = purchases?.firstOrNull()
            // Only the first purchase of the list is read; a null or empty list, or any code other
            // than OK such as a cancel, changes nothing.
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchase != null) {
                // Any non-empty value under "subscribed" other than "NOT_SUPPORTED" makes
                // BillingManager.getStatus return 1.
                PreferenceStore.preferences.edit().putString("subscribed", purchase.purchaseToken).apply()
                BillingManager.callback?.invoke()
                BillingConfig.onExit?.invoke()
                activity.finish()
            }
        })
        .enablePendingPurchases()
        .build()

    fun purchase(product: ProductDetails, offerToken: String) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product)
            .setOfferToken(offerToken)
            .build()
        // The result comes later to the client's listener above, not from this call.
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }
}
