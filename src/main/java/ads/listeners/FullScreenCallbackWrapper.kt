/*
 * Adapts AdMob full-screen show callbacks and paid events to seven kinds of receiver, selected by
 * type. Most branches run the base callback's default handler and then forward to the target's
 * listener under different names: a dismiss becomes onAdClosed and a show becomes onAdOpened. The
 * agent kind, built through the single-argument constructor, calls methods on its f target
 * directly. For that kind some events become revenue, shown and throwable-based failure calls.
 * Paid events always go to k_2.b with target cast to f, whatever the type.
 */
package ads.listeners

import com.velvovik.adapters.admob.k_2
import com.velvovik.mediation.f
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import partner.AdMobInterstitial
import partner.PartnerRewarded
import provider.AdMobRewarded
import provider.ProviderInterstitial

/**
 * target must match the class its type maps to; a mismatch throws ClassCastException at the first
 * callback that casts it.
 */
class FullScreenCallbackWrapper(
    @JvmField val target: Any,
    @JvmField val type: Int
) : FullScreenContentCallback(), OnPaidEventListener {

    /**
     * Pairs an f target with TYPE_AGENT, which also satisfies the cast in onPaidEvent.
     */
    constructor(agent: f) : this(agent, TYPE_AGENT)

    /**
     * Target class per type: 0 AdMobInterstitialAgent, 1 AdMobRewardedAgent, 2 AdMobInterstitial,
     * 3 PartnerRewarded, 4 f, 5 ProviderInterstitial and 6 AdMobRewarded.
     */
    companion object {
        const val TYPE_MEDIATION_AGENT = 0
        const val TYPE_MEDIATION_LISTENER = 1
        const val TYPE_MEDIATION_INTERSTITIAL = 2
        const val TYPE_MEDIATION_LISTENER_INTERSTITIAL = 3
        const val TYPE_AGENT = 4
        const val TYPE_ADMOB_INTERSTITIAL = 5
        const val TYPE_ADMOB_REWARDED = 6
    }

    override fun onAdClicked() {
        // All seven types are listed here, so else runs only for an out-of-range type and just
        // calls super.
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdClicked()
                (target as AdMobInterstitialAgent).listener.onAdClicked()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdClicked()
                (target as AdMobRewardedAgent).listener.onAdClicked()
            }
            TYPE_MEDIATION_INTERSTITIAL -> {
                super.onAdClicked()
                (target as AdMobInterstitial).listener.onAdClicked()
            }
            TYPE_MEDIATION_LISTENER_INTERSTITIAL -> {
                super.onAdClicked()
                (target as PartnerRewarded).listener.onAdClicked()
            }
            // The agent branch skips super here and in the dismiss, failure and impression
            // callbacks.
            TYPE_AGENT -> {
                (target as f).onAdClicked()
            }
            TYPE_ADMOB_INTERSTITIAL -> {
                super.onAdClicked()
                (target as ProviderInterstitial).listener.onAdClicked()
            }
            TYPE_ADMOB_REWARDED -> {
                super.onAdClicked()
                (target as AdMobRewarded).listener.onAdClicked()
            }
            else -> super.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdDismissedFullScreenContent()
                (target as AdMobInterstitialAgent).listener.onAdClosed()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdDismissedFullScreenContent()
                (target as AdMobRewardedAgent).listener.onAdClosed()
            }
            TYPE_MEDIATION_INTERSTITIAL -> {
                super.onAdDismissedFullScreenContent()
                (target as AdMobInterstitial).listener.onAdClosed()
            }
            TYPE_MEDIATION_LISTENER_INTERSTITIAL -> {
                super.onAdDismissedFullScreenContent()
                (target as PartnerRewarded).listener.onAdClosed()
            }
            TYPE_AGENT -> {
                target as f
                // Revenue is reported only when k_2.d accepts the target, and always before
                // onAdClosed.
                if(k_2.d(target)) {
                    target.onAdRevenuePaid()
                }
                target.onAdClosed()
            }
            TYPE_ADMOB_INTERSTITIAL -> {
                super.onAdDismissedFullScreenContent()
                (target as ProviderInterstitial).listener.onAdClosed()
            }
            else -> {
                // else covers TYPE_ADMOB_REWARDED and any unlisted type, so an out-of-range type
                // is cast to AdMobRewarded here.
                super.onAdDismissedFullScreenContent()
                (target as AdMobRewarded).listener.onAdClosed()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                // Listener-based kinds get the error code plus adError.toString(), not just the
                // message.
                super.onAdFailedToShowFullScreenContent(adError)
                (target as AdMobInterstitialAgent).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as AdMobRewardedAgent).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            TYPE_MEDIATION_INTERSTITIAL -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as AdMobInterstitial).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            TYPE_MEDIATION_LISTENER_INTERSTITIAL -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as PartnerRewarded).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            TYPE_AGENT -> {
                // Codes 1, 2 and 3 become an Error and every other code an Exception, both
                // carrying the message. For example, code 2 yields Error(message) and code 0
                // yields Exception(message).
                val error: Throwable = when(adError.code) {
                    1, 2, 3 -> Error(adError.message)
                    else -> Exception(adError.message)
                }
                (target as f).onAdFailedToShow(error)
            }
            TYPE_ADMOB_INTERSTITIAL -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as ProviderInterstitial).listener.onAdFailedToShow(adError.code, adError.toString())
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as AdMobRewarded).listener.onAdFailedToShow(adError.code, adError.toString())
            }
        }
    }

    override fun onAdImpression() {
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdImpression()
                (target as AdMobInterstitialAgent).listener.onAdImpression()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdImpression()
                (target as AdMobRewardedAgent).listener.onAdImpression()
            }
            TYPE_MEDIATION_INTERSTITIAL -> {
                super.onAdImpression()
                (target as AdMobInterstitial).listener.onAdImpression()
            }
            TYPE_MEDIATION_LISTENER_INTERSTITIAL -> {
                super.onAdImpression()
                (target as PartnerRewarded).listener.onAdImpression()
            }
            TYPE_AGENT -> {
                // For the agent, an impression is reported as onAdShown.
                target as f
                target.onAdShown()
            }
            TYPE_ADMOB_INTERSTITIAL -> {
                super.onAdImpression()
                (target as ProviderInterstitial).listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                (target as AdMobRewarded).listener.onAdImpression()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        // TYPE_AGENT falls through to else here, so the agent is not told when the content is
        // shown; only super runs.
        when (type) {
            TYPE_MEDIATION_AGENT -> {
                super.onAdShowedFullScreenContent()
                (target as AdMobInterstitialAgent).listener.onAdOpened()
            }
            TYPE_MEDIATION_LISTENER -> {
                super.onAdShowedFullScreenContent()
                (target as AdMobRewardedAgent).listener.onAdOpened()
            }
            TYPE_MEDIATION_INTERSTITIAL -> {
                super.onAdShowedFullScreenContent()
                (target as AdMobInterstitial).listener.onAdOpened()
            }
            TYPE_MEDIATION_LISTENER_INTERSTITIAL -> {
                super.onAdShowedFullScreenContent()
                (target as PartnerRewarded).listener.onAdOpened()
            }
            TYPE_ADMOB_REWARDED -> {
                super.onAdShowedFullScreenContent()
                (target as AdMobRewarded).listener.onAdOpened()
            }
            TYPE_ADMOB_INTERSTITIAL -> {
                super.onAdShowedFullScreenContent()
                (target as ProviderInterstitial).listener.onAdOpened()
            }
            else -> super.onAdShowedFullScreenContent()
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Casts to f regardless of type. Registering this wrapper as a paid-event listener for a
        // non-f target therefore throws ClassCastException.
        k_2.b(target as f, adValue)
    }
}
