package ads;

import billing.BillingManager;

/**
 * Ads and announcements are off for subscribers.
 */
public final class AdsConfig {

    public static boolean isDisabled() {
        return BillingManager.getStatus() == 1;
    }
}
