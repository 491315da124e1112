/*
 * Drives the paywall with products placed in the billing client's test catalog. It checks the
 * status codes, the prompt launch, the layout, the plan toggling, the purchase buttons and both
 * ways of closing. setUp resets statics, empties the catalog and counts every exit callback, so
 * each test starts from the same state.
 */
package com.cyvania.changerdpires

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import billing.BillingManager
import callbacks.Action
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.sdk.billinglibrary.BillingActivity
import config.BillingConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Counts runs of the exit action, which close paths must trigger exactly once.
     */
    private var exits = 0

    @Before
    fun setUp() {
        resetStatics()
        // Emptied so that products from an earlier test are not found.
        BillingClient.catalog.clear()
        BillingConfig.onExit = Action { exits++ }
    }

    /**
     * Takes the activity through its full lifecycle, then runs the posted work such as the billing
     * setup.
     */
    private fun paywall() = Robolectric.buildActivity(BillingActivity::class.java).setup().get().also { idle() }

    private fun products(withTrial: Boolean) {
        // Setup maps the P1M phase to monthlyPrice "$1.99" and the P1Y phase to priceText "$9.99".
        BillingClient.catalog += ProductDetails("premium_subscription", listOf(
            SubscriptionOfferDetails("monthly", listOf(PricingPhase("$1.99", "P1M"))),
            SubscriptionOfferDetails("yearly", listOf(PricingPhase("$9.99", "P1Y")))))
        // The dialog text comes from this offer. Its first phase, P3D, gives "3 days". Its last
        // phase gives "$9.99", and P1Y with a count of 1 gives "year".
        if (withTrial) BillingClient.catalog += ProductDetails("premium_trial", listOf(
            SubscriptionOfferDetails("trial", listOf(PricingPhase("Free", "P3D"), PricingPhase("$9.99", "P1Y")))))
    }

    @Test
    fun statusAndPrompt() {
        val main = startMain(subscribed = null)
        // The status is 2 with nothing stored, 3 once "NOT_SUPPORTED" is stored, and 1 once
        // isSubscribed is set.
        assertEquals(2, BillingManager.getStatus())
        PreferenceStore.preferences.edit().putString("subscribed", "NOT_SUPPORTED").commit()
        assertEquals(3, BillingManager.getStatus())
        BillingManager.isSubscribed = true
        assertEquals(1, BillingManager.getStatus())
        val action = Action { null }
        // showPrompt stores the action as the exit callback and starts the paywall.
        BillingManager.showPrompt(main, action)
        assertEquals(action, BillingConfig.onExit)
        assertEquals(BillingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun paywallShowsFeaturesPlansAndPricesAndPurchasesEndUnpaid() {
        products(withTrial = false)
        val activity = paywall()
        val binding = activity.binding
        assertEquals(3, binding.features.childCount)
        val row = { i: Int -> binding.features.getChildAt(i) as LinearLayout }
        assertEquals("Resolution and DPI", row(0).findViewById<TextView>(R.id.item_feature_title).text.toString())
        assertEquals(R.drawable.ic_zure_check, shadowOf(row(0).findViewById<ImageView>(R.id.item_feature_marker).drawable).createdFromResId)
        // Without the first_time flag the trial button shows. The next test sets the flag and gets
        // the opposite.
        assertEquals(View.VISIBLE, binding.trialButton.visibility)
        assertEquals(View.GONE, binding.continueButton.visibility)
        assertTrue(binding.yearlyPlan.isSelected)
        assertEquals("$1.99", binding.monthlyPrice.text.toString())
        assertEquals("$9.99", binding.priceText.text.toString())
        assertEquals(View.GONE, binding.loading.visibility)
        // Code 3 in BillingClickListener selects monthly and clears yearly.
        binding.monthlyPlan.performClick()
        assertTrue(binding.monthlyPlan.isSelected)
        assertFalse(binding.yearlyPlan.isSelected)
        // With no trial product this falls back to the subscription. No "subscribed" value is
        // stored, and the paywall stays open.
        binding.trialButton.performClick()
        idle()
        assertNull(PreferenceStore.preferences.getString("subscribed", null))
        assertFalse(activity.isFinishing)
        // Without a trial product, close leaves at once.
        binding.closeButton.performClick()
        assertEquals(1, exits)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun returningUsersSeeContinueAndTheTrialOfferOnClose() {
        PreferenceStore.preferences.edit().putBoolean("first_time", true).commit()
        products(withTrial = true)
        val activity = paywall()
        assertEquals(View.VISIBLE, activity.binding.continueButton.visibility)
        assertEquals(View.GONE, activity.binding.trialButton.visibility)
        // With a trial product, going back shows the trial dialog instead of finishing.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Try 3 days free, then $9.99 every year.",
            dialog.findViewById<TextView>(R.id.dialog_trial_details).text.toString())
        assertFalse(activity.isFinishing)
        // TrialCloseListener dismisses the dialog, runs the exit action once and finishes the
        // activity.
        dialog.findViewById<View>(R.id.dialog_trial_close).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, exits)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paywallFinishesAtOnceForSubscribersOrWithBillingOff() {
        // A stored purchase value alone is enough to close the paywall at once.
        PreferenceStore.preferences.edit().putString("subscribed", "token").commit()
        assertTrue(paywall().isFinishing)
        PreferenceStore.preferences.edit().clear().commit()
        BillingConfig.isDisabled = true
        try {
            assertTrue(paywall().isFinishing)
        } finally {
            // Reset in finally so the flag cannot leak into later tests.
            BillingConfig.isDisabled = false
        }
    }
}
