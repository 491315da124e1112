/*
 * Holds the views of the paywall's activity_billing layout so the billing screen reaches them
 * without repeated lookups. The constructor takes twenty-one views that were found elsewhere and
 * stores each one as given; only the subtitle and the check icon are searched for here, under the
 * root. Every field is final, so a binding stays tied to the one layout it was built from.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.billinglibrary.R;

/**
 * Views of activity_billing. The subtitle and the check icon are looked up from the root.
 */
public final class BillingBinding {

    public final RelativeLayout root;
    public final ImageView background;
    public final RelativeLayout continueButton;
    public final ImageView closeButton;
    public final TextView continueText;
    public final TextView discountText;
    public final LinearLayout features;
    public final LinearLayout yearlyPlan;
    public final RelativeLayout loading;
    public final LinearLayout monthlyPlan;
    public final ImageView spinner;
    public final TextView titleText;
    public final TextView monthlyPrice;
    public final TextView monthlyPeriod;
    public final TextView trialButton;
    public final TextView priceText;
    public final TextView yearlyPeriod;
    public final TextView privacyText;
    public final TextView restoreText;
    public final TextView termsText;
    public final TextView yearlyLabel;
    public final TextView subtitleText;
    public final ImageView checkIcon;

    /**
     * No argument is checked, so a null view passed here stays null in its field; several
     * parameters share a type, so a swapped pair still compiles.
     */
    public BillingBinding(RelativeLayout root, ImageView background, RelativeLayout continueButton,
            ImageView closeButton, TextView continueText, TextView discountText, LinearLayout features,
            LinearLayout yearlyPlan, RelativeLayout loading, LinearLayout monthlyPlan, ImageView spinner,
            TextView titleText, TextView monthlyPrice, TextView monthlyPeriod, TextView trialButton,
            TextView priceText, TextView yearlyPeriod, TextView privacyText, TextView restoreText,
            TextView termsText, TextView yearlyLabel) {
        this.root = root;
        this.background = background;
        this.continueButton = continueButton;
        this.closeButton = closeButton;
        this.continueText = continueText;
        this.discountText = discountText;
        this.features = features;
        this.yearlyPlan = yearlyPlan;
        this.loading = loading;
        this.monthlyPlan = monthlyPlan;
        this.spinner = spinner;
        this.titleText = titleText;
        this.monthlyPrice = monthlyPrice;
        this.monthlyPeriod = monthlyPeriod;
        this.trialButton = trialButton;
        this.priceText = priceText;
        this.yearlyPeriod = yearlyPeriod;
        this.privacyText = privacyText;
        this.restoreText = restoreText;
        this.termsText = termsText;
        this.yearlyLabel = yearlyLabel;
        // findViewById returns null when no view under root has this id, so subtitleText is null
        // if the layout lacks billing_subtitle.
        this.subtitleText = root.findViewById(R.id.billing_subtitle);
        // If several views share the item_feature_icon id, only the first one found in the tree is
        // kept.
        this.checkIcon = root.findViewById(R.id.item_feature_icon);
    }
}
