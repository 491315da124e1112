/*
 * Adapts AdMob AdListener callbacks to one of four kinds of receiver, chosen by the type given at
 * construction. Each callback casts target to the class that type maps to and forwards the event.
 * Most kinds first let the base AdListener run its default handler and then call the target's
 * nested listener. The interstitial kind calls methods on its target directly. A load failure also
 * detaches the holder's ad view from its container before the failure is reported.
 */
package ads.listeners

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import partner.AdMobListener
import provider.AdMobBanner

/**
 * target must be an instance of the class its type maps to, or the first callback that casts it
 * throws ClassCastException; the pairing is fixed for the wrapper's life.
 */
class AdListenerWrapper(
    @JvmField val target: Any,
    @JvmField val type: Int
) : AdListener() {
    /**
     * Type 0 expects AdMobAgent, 1 AdMobListener, 2 the adapter class d and 3 AdMobBanner.
     */
    companion object {
        const val TYPE_MEDIATION_AGENT = 0
        const val TYPE_MEDIATION_LISTENER = 1
        const val TYPE_MEDIATION_INTERSTITIAL = 2
        const val TYPE_MEDIATION_BANNER = 3
    }

    override fun onAdClicked() {
        // Banner is the else branch here, so type 3 and any unlisted value are cast to
        // AdMobBanner. The interstitial branch skips super and calls the target directly.
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdClicked()
                (target as AdMobAgent).listener.onAdClicked()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdClicked()
                (target as AdMobListener).listener.onAdClicked()
            }
            TYPE_MEDIATION_INTERSTITIAL -> {
                (target as com.velvovik.adapters.admob.d).onAdClicked()
            }
            else -> {
                super.onAdClicked()
                (target as AdMobBanner).listener.onAdClicked()
            }
        }
    }

    override fun onAdClosed() {
        // Banner is matched explicitly here and else only runs super, so type 2 gets no close
        // forwarded by this wrapper. onAdImpression and onAdOpened follow the same pattern.
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdClosed()
                (target as AdMobAgent).listener.onAdClosed()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdClosed()
                (target as AdMobListener).listener.onAdClosed()
            }
            TYPE_MEDIATION_BANNER -> {
                super.onAdClosed()
                (target as AdMobBanner).listener.onAdClosed()
            }
            else -> super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdFailedToLoad(adError)
                target as AdMobAgent
                // The view is removed only when both container and adView are non-null. It is
                // removed before the listener hears of the failure, so listener code already sees
                // it detached.
                val holder = target.holder
                holder.container?.let { container ->
                    holder.adView?.let { container.removeView(it) }
                }
                // Passes the error's message, whereas the full-screen and rewarded wrappers pass
                // adError.toString().
                target.listener.onAdFailedToLoad(adError.code, adError.message)
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdFailedToLoad(adError)
                target as AdMobListener
                val holder = target.holder
                holder.container?.let { container ->
                    holder.adView?.let { container.removeView(it) }
                }
                target.listener.onAdFailedToLoad(adError.code, adError.message)
            }
            TYPE_MEDIATION_INTERSTITIAL -> {
                // Interstitial failures hand the whole LoadAdError to k_2.c and skip super.
                com.velvovik.adapters.admob.k_2.c(
                    target as com.velvovik.adapters.admob.d,
                    adError
                )
            }
            else -> {
                super.onAdFailedToLoad(adError)
                target as AdMobBanner
                val holder = target.holder
                holder.container?.let { container ->
                    holder.adView?.let { container.removeView(it) }
                }
                target.listener.onAdFailedToLoad(adError.code, adError.message)
            }
        }
    }

    override fun onAdImpression() {
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdImpression()
                (target as AdMobAgent).listener.onAdImpression()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdImpression()
                (target as AdMobListener).listener.onAdImpression()
            }
            TYPE_MEDIATION_BANNER -> {
                super.onAdImpression()
                (target as AdMobBanner).listener.onAdImpression()
            }
            else -> super.onAdImpression()
        }
    }

    override fun onAdLoaded() {
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdLoaded()
                (target as AdMobAgent).listener.onAdLoaded()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdLoaded()
                (target as AdMobListener).listener.onAdLoaded()
            }
            TYPE_MEDIATION_INTERSTITIAL -> {
                (target as com.velvovik.adapters.admob.d).let {
                    // The creative identifier is set before onAdLoaded so it is present when the
                    // load is reported. It is null when t or its responseInfo is null.
                    it.setCreativeIdentifier(it.t?.responseInfo?.responseId)
                    it.onAdLoaded()
                }
            }
            else -> {
                super.onAdLoaded()
                (target as AdMobBanner).listener.onAdLoaded()
            }
        }
    }

    override fun onAdOpened() {
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdOpened()
                (target as AdMobAgent).listener.onAdOpened()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdOpened()
                (target as AdMobListener).listener.onAdOpened()
            }
            TYPE_MEDIATION_BANNER -> {
                super.onAdOpened()
                (target as AdMobBanner).listener.onAdOpened()
            }
            else -> super.onAdOpened()
        }
    }
}
