/*
 * Runs once as a suspending block. It first waits for the billing client to connect. Only on
 * success does it query both product ids, store the matching products on the activity and write
 * the subscription's monthly and yearly prices into the layout. The loader is hidden on every
 * path, so a failed connection still leaves a usable screen.
 */
package ui

import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.sdk.billinglibrary.BillingActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Paywall setup: connects the billing client, loads the products named by the remote config's
 * sub_premium and sub_trial, shows their prices and hides the loader.
 */
class BillingSetupCoroutine(val activity: BillingActivity, val scope: CoroutineScope?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = activity.helperLauncher.client
        // Suspends until the client reports setup or disconnection. The isActive checks keep a
        // later callback from resuming the continuation a second time.
        val connected = suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) continuation.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
        if (connected) {
            val config = P2.b.b()
            val premium = config.getString("sub_premium")
            val trial = config.getString("sub_trial")
            // Both ids go into one request as subscription products.
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(premium, trial).map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
            }).build()
            // The billing result is ignored, and the returned list is used as it is.
            val products = suspendCancellableCoroutine<List<ProductDetails>> { continuation ->
                client.queryProductDetailsAsync(params) { _, list -> continuation.resume(list) }
            }
            // A product missing from the response leaves its field null. The purchase buttons then
            // fall back or do nothing.
            activity.subscriptionSku = products.firstOrNull { it.productId == premium }
            activity.trialSku = products.firstOrNull { it.productId == trial }
            val binding = activity.binding
            // Only the subscription's offers set prices. For example, a last phase of P1M fills
            // monthlyPrice, P1Y fills priceText, and any other period is skipped.
            activity.subscriptionSku?.subscriptionOfferDetails?.forEach { offer ->
                val phase = offer.pricingPhases.pricingPhaseList.last()
                when (phase.billingPeriod) {
                    "P1M" -> binding.monthlyPrice.text = phase.formattedPrice
                    "P1Y" -> binding.priceText.text = phase.formattedPrice
                }
            }
        }
        // Runs whether or not the connection succeeded.
        activity.binding.spinner.clearAnimation()
        activity.binding.loading.visibility = View.GONE
    }
}
