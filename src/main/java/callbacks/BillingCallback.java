package callbacks;

import billing.BillingManager;

/**
 * Told when a purchase went through: the user counts as subscribed from then on.
 */
public final class BillingCallback implements Action {

    public final int kind;

    public BillingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        BillingManager.isSubscribed = true;
        return null;
    }
}
