/*
 * Shows a subscription paywall only when billing is enabled and no non-empty "subscribed" value is
 * stored; otherwise the activity finishes straight away. onCreate inflates the layout by hand,
 * checks that each required child exists, and builds BillingBinding from those views. It then
 * fills the feature list from theme-referenced typed arrays, shows either the trial or the
 * continue button, wires numbered click listeners, and launches BillingSetupCoroutine. trialSku is
 * shared state: back presses and showTrialDialog both branch on it. Every close goes through
 * finish, which plays the exit transition.
 */
package com.sdk.billinglibrary

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.android.billingclient.api.ProductDetails
import com.facebook.shimmer.ShimmerFrameLayout

import config.BillingConfig

import databinding.BillingBinding

import helper.ActivityHelper

import kotlinx.coroutines.launch

import prefs.PreferenceStore

import ui.BillingClickListener
import ui.BillingDialog
import ui.BillingSetupCoroutine
import ui.OfferTexts
import ui.TrialCloseListener

class BillingActivity : AppCompatActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Only created on the paywall path of onCreate, so it stays null when the activity finishes
     * early.
     */
    var spinAnimation: RotateAnimation? = null
    /**
     * Back presses branch on this being null, and showTrialDialog reads its first subscription
     * offer.
     */
    var trialSku: ProductDetails? = null
    var subscriptionSku: ProductDetails? = null

    /**
     * Built during construction, before onCreate has run.
     */
    val helperLauncher = ActivityHelper(this)

    /**
     * Only assigned on the paywall path, so reading it after an early finish throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BillingBinding

    var showIntro = true

    /**
     * Overriding finish makes every close, including the early exits in onCreate, use the
     * background fade and sheet-down animations.
     */
    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.billing_background_alpha,
            R.anim.billing_sheet_down
        )
    }

    fun showTrialDialog() {
        // A theme flag resolved to false closes the screen without the trial offer
        val typedValue = TypedValue()
        val resolved = theme.resolveAttribute(
            R.attr.isBillingTransparent,
            typedValue,
            true
        )
        // A boolean attribute set to false resolves with data 0. If the attribute is not defined
        // at all, resolved is false and the dialog is still shown.
        if (resolved && typedValue.data == 0) {
            BillingConfig.onExit?.invoke()
            finish()
            return
        }
        val dialog = BillingDialog(this)
        // The close button gets listener code 2 and the dialog it belongs to.
        dialog.findViewById<View>(R.id.dialog_trial_close)
            .setOnClickListener(TrialCloseListener(2, dialog, this))
        try {
            // A null product or a null offer list throws NullPointerException, which closes the
            // screen without calling onExit. Only that exception type is caught.
            val trial = trialSku!!.subscriptionOfferDetails!![0]
            val offerInfo = OfferTexts(trial)
            dialog.findViewById<TextView>(R.id.dialog_trial_details)
                .setText(getString(R.string.details_trial_popup, offerInfo.freePeriod(), offerInfo.price(), offerInfo.renewalPeriod()))
            dialog.show()
        } catch (ignored: NullPointerException) {
            finish()
        }
    }

    /**
     * A back press with no trial product exits and calls onExit. When a trial product exists, the
     * trial offer is shown instead of closing.
     */
    override fun onBackPressed() {
        if (trialSku == null) {
            BillingConfig.onExit?.invoke()
            finish()
        } else {
            showTrialDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferences = PreferenceStore.preferences
        // A null or empty value means the user is not subscribed and the paywall is built.
        val isSubscribed = preferences.getString("subscribed", null)

        // When billing is disabled, the code skips straight to finish at the end.
        if (!BillingConfig.isDisabled) {
            if (isSubscribed.isNullOrEmpty()) {
                // Looks up a required child view and fails with its resource name when it is missing
                fun <T : View> requireView(parent: View, id: Int): T =
                    ViewBindings.findChildViewById<T>(parent, id)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + parent.resources.getResourceName(id)
                        )

                // The layout is inflated without a parent, so its root must be a RelativeLayout.
                // The cast below throws ClassCastException otherwise.
                val root = layoutInflater.inflate(R.layout.activity_billing, null, false)
                // Views whose result is dropped are looked up only so that a missing view fails
                // here, with its resource name.
                requireView<RelativeLayout>(root, R.id.billing_container)
                val backgroundImage = requireView<ImageView>(root, R.id.billing_background)
                val continueLayout = requireView<RelativeLayout>(root, R.id.billing_continue)
                val closeImage = requireView<ImageView>(root, R.id.billing_close)
                val continueText = requireView<TextView>(root, R.id.billing_continue_text)
                val discountText = requireView<TextView>(root, R.id.billing_discount)
                val featuresLayout = requireView<LinearLayout>(root, R.id.billing_features)
                val footerLayout = requireView<LinearLayout>(root, R.id.billing_footer)
                requireView<LinearLayout>(root, R.id.billing_header)
                val loadingLayout = requireView<RelativeLayout>(root, R.id.billing_loading)
                val monthlyLayout = requireView<LinearLayout>(root, R.id.billing_monthly)
                requireView<ImageView>(root, R.id.item_feature_icon)
                val spinnerImage = requireView<ImageView>(root, R.id.billing_spinner)
                requireView<LinearLayout>(root, R.id.billing_terms)
                val titleText = requireView<TextView>(root, R.id.billing_title)
                val monthlyPriceText = requireView<TextView>(root, R.id.billing_monthly_price)
                val monthlyPeriodText = requireView<TextView>(root, R.id.billing_monthly_period)
                val trialText = requireView<TextView>(root, R.id.billing_trial_text)
                val yearlyPriceText = requireView<TextView>(root, R.id.billing_yearly_price)
                val yearlyPeriodText = requireView<TextView>(root, R.id.billing_yearly_period)
                requireView<ShimmerFrameLayout>(root, R.id.billing_shimmer)
                requireView<TextView>(root, R.id.billing_subtitle)
                val privacyText = requireView<TextView>(root, R.id.billing_privacy)
                val restoreText = requireView<TextView>(root, R.id.billing_restore)
                val termsText = requireView<TextView>(root, R.id.billing_terms_text)
                val yearlyLabelText = requireView<TextView>(root, R.id.billing_yearly_label)
                val rootLayout = root as RelativeLayout
                // The argument order must match BillingBinding's constructor, because each
                // position is a different view.
                binding = BillingBinding(
                    rootLayout, backgroundImage, continueLayout, closeImage,
                    continueText, discountText, featuresLayout, footerLayout, loadingLayout,
                    monthlyLayout, spinnerImage, titleText, monthlyPriceText, monthlyPeriodText,
                    trialText, yearlyPriceText, yearlyPeriodText, privacyText, restoreText,
                    termsText, yearlyLabelText
                )
                setContentView(rootLayout)
                // The content is drawn behind the status bar, and a status bar color of 0 makes
                // the bar fully transparent.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = 0

                // Each 4000 ms cycle turns the spinner 1800 degrees, which is five full turns,
                // around its own center. The cycle repeats forever and eases in and out at both
                // ends.
                spinAnimation = RotateAnimation(
                    0f,
                    1800f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                ).apply {
                    duration = 4000
                    interpolator = AccelerateDecelerateInterpolator()
                    repeatCount = Animation.INFINITE
                    fillAfter = true
                    fillBefore = true
                }
                binding.spinner.startAnimation(spinAnimation)

                // The attribute points to an array of per-feature arrays. When it is missing the
                // id is 0 and no feature rows are added.
                val themeInfo = obtainStyledAttributes(intArrayOf(R.attr.featureDetails))
                val featureInfoResourceId = themeInfo.getResourceId(0, 0)
                themeInfo.recycle()
                if (featureInfoResourceId != 0) {
                    val featureInfoArray = resources.obtainTypedArray(featureInfoResourceId)
                    var i = 0
                    val count = featureInfoArray.length()
                    while (i < count) {
                        val featureResourceId = featureInfoArray.getResourceId(i, 0)
                        // Each feature array holds a title string resource at index 0, an icon
                        // drawable at index 1, and an "included" boolean at index 2 that defaults
                        // to false.
                        val featureArray = resources.obtainTypedArray(featureResourceId)

                        val titleId = featureArray.getResourceId(0, 0)
                        val featureName = getString(titleId)

                        val icon = featureArray.getDrawable(1)
                        val featureIncluded = featureArray.getBoolean(2, false)
                        // The row is inflated against the features container so it gets that
                        // container's layout params, but it is not attached until addView below.
                        val row = layoutInflater.inflate(
                            R.layout.item_billing_feature,
                            binding.features,
                            false
                        )
                        val marker = requireView<ImageView>(row, R.id.item_feature_marker)
                        val iconView = requireView<ImageView>(row, R.id.item_feature_icon)
                        requireView<ImageView>(row, R.id.item_feature_divider)
                        val title = requireView<TextView>(row, R.id.item_feature_title)
                        val featureRoot = row as LinearLayout
                        title.setText(featureName)
                        iconView.setImageDrawable(icon)
                        // The last row keeps its layout's default marker. For example, with 4
                        // features, rows 0 to 2 get a check or a cross and row 3 is left
                        // unchanged.
                        if (i < count - 1) {
                            marker.setImageDrawable(
                                if (featureIncluded) AppCompatResources.getDrawable(
                                    this,
                                    R.drawable.ic_zure_check
                                ) else AppCompatResources.getDrawable(this, R.drawable.ic_cross)
                            )
                        }
                        binding.features.addView(featureRoot)
                        // Each inner array is recycled inside the loop, and the outer array is
                        // recycled after it.
                        featureArray.recycle()
                        i++
                    }
                    featureInfoArray.recycle()
                }
                // Only the presence of the "first_time" key matters, not its value. With the key,
                // the continue button with code 1 is shown; without it, the trial button with code
                // 0 is shown. Exactly one of the two is visible.
                if (PreferenceStore.preferences.contains("first_time")) {
                    binding.continueButton.setEnabled(true)
                    binding.continueButton.visibility = View.VISIBLE
                    binding.continueButton.setOnClickListener(BillingClickListener(this, 1))
                    binding.trialButton.setEnabled(false)
                    binding.trialButton.visibility = View.GONE
                } else {
                    binding.continueButton.setEnabled(false)
                    binding.continueButton.visibility = View.GONE
                    binding.trialButton.setEnabled(true)
                    binding.trialButton.visibility = View.VISIBLE
                    binding.trialButton.setOnClickListener(BillingClickListener(this, 0))
                }

                val typedValue = TypedValue()
                // The resolved data is applied as a color int on the title, subtitle, price and
                // check icon. When the attribute is not defined, the layout's own colors stay.
                val resolved = theme.resolveAttribute(R.attr.featureTitleColor, typedValue, true)
                if (resolved) {
                    val color = typedValue.data
                    binding.titleText.setTextColor(color)
                    binding.subtitleText.setTextColor(color)
                    binding.priceText.setTextColor(color)
                    binding.checkIcon.setColorFilter(color)
                }
                // Close, monthly and yearly get codes 2, 3 and 4, which BillingClickListener uses
                // to tell them apart.
                binding.closeButton.setOnClickListener(BillingClickListener(this, 2))
                binding.monthlyPlan.setOnClickListener(BillingClickListener(this, 3))
                binding.yearlyPlan.setOnClickListener(BillingClickListener(this, 4))
                // The yearly plan starts out selected and the monthly plan unselected.
                binding.yearlyPlan.setSelected(true)
                binding.monthlyPlan.setSelected(false)
                // The setup coroutine runs in lifecycleScope, so it is cancelled when the activity
                // is destroyed.
                lifecycleScope.launch(block = BillingSetupCoroutine(this, null))
                // This return keeps the paywall path from reaching finish below.
                return
            }
            // Any non-empty stored value, whether it equals "NOT_SUPPORTED" or not, goes on to
            // finish.
            isSubscribed.equals("NOT_SUPPORTED")
        }
        finish()
    }
}
