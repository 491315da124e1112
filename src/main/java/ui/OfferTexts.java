package ui;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * The texts of a subscription offer: its free period, then the price and the period it renews at.
 */
public final class OfferTexts {

    public final ProductDetails.SubscriptionOfferDetails offer;

    public OfferTexts(ProductDetails.SubscriptionOfferDetails offer) {
        this.offer = offer;
    }

    /** The first phase's period, such as "3 days". */
    public final String freePeriod() {
        return period(phases().get(0).getBillingPeriod(), true);
    }

    /** The price of the last phase, such as "$9.99". */
    public final String price() {
        return last().getFormattedPrice();
    }

    /** The last phase's period, such as "year". */
    public final String renewalPeriod() {
        return period(last().getBillingPeriod(), false);
    }

    private List<ProductDetails.PricingPhase> phases() {
        return this.offer.getPricingPhases().getPricingPhaseList();
    }

    private ProductDetails.PricingPhase last() {
        return phases().get(phases().size() - 1);
    }

    /**
     * An ISO 8601 period of one unit (P3D, P1W, P1M, P1Y) as words.
     */
    private static String period(String iso, boolean alwaysCount) {
        final int count = Integer.parseInt(iso.substring(1, iso.length() - 1));
        final String unit;
        switch (iso.charAt(iso.length() - 1)) {
            case 'D': unit = "day"; break;
            case 'W': unit = "week"; break;
            case 'M': unit = "month"; break;
            default: unit = "year";
        }
        if (count == 1) {
            return alwaysCount ? "1 " + unit : unit;
        }
        return count + " " + unit + "s";
    }
}
