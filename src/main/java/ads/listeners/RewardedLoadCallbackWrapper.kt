/*
 * Receives the result of a rewarded-ad load and hands it to one of four receivers chosen by type.
 * On success, the three listener-based kinds attach the target's full-screen callback to the ad,
 * store the ad in the target's holder, and notify the listener and an optional load callback. The
 * j_2 kind keeps the ad in q instead. Failures are forwarded as code and text, or passed whole to
 * k_2.c for j_2.
 */
package ads.listeners

import com.velvovik.adapters.admob.j_2
import com.velvovik.adapters.admob.k_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import partner.PartnerRewarded
import provider.AdMobRewarded

class RewardedLoadCallbackWrapper(
    @JvmField val target: Any,
    @JvmField val type: Int
) : RewardedAdLoadCallback() {
    /**
     * Type 2 has no constant and expects a j_2 target; any other unlisted value is treated as
     * AdMobRewarded.
     */
    companion object {
        const val TYPE_MEDIATION_LISTENER = 1
        const val TYPE_MEDIATION_AGENT = 0
    }

    override fun onAdLoaded(ad: RewardedAd) {
        when (type) {
            TYPE_MEDIATION_LISTENER -> {
                super.onAdLoaded(ad)
                target as PartnerRewarded
                // The listener hears of the load before the callback is attached and the ad
                // stored, so during that call adHolder.ad still holds its previous value.
                // loadCallback runs last, after both steps.
                target.listener.onAdLoaded()
                ad.fullScreenContentCallback = target.callback
                target.adHolder.ad = ad
                target.loadCallback?.onAdLoaded()
            }
            TYPE_MEDIATION_AGENT -> {
                super.onAdLoaded(ad)
                target as AdMobRewardedAgent
                target.listener.onAdLoaded()
                ad.fullScreenContentCallback = target.callback
                target.adHolder.ad = ad
                target.loadCallback?.onAdLoaded()
            }
            2 -> {
                target as j_2
                target.q = ad
                // The ad and its response id are stored before onAdLoaded, so both are available
                // when the load is reported.
                target.setCreativeIdentifier(ad.responseInfo.responseId)
                target.onAdLoaded()
            }
            else -> {
                super.onAdLoaded(ad)
                target as AdMobRewarded
                target.listener.onAdLoaded()
                ad.fullScreenContentCallback = target.callback
                target.adHolder.ad = ad
                target.loadCallback?.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (type) {
            TYPE_MEDIATION_LISTENER -> {
                super.onAdFailedToLoad(adError)
                (target as PartnerRewarded).listener.onAdFailedToLoad(adError.code, adError.toString())
            }
            TYPE_MEDIATION_AGENT -> {
                super.onAdFailedToLoad(adError)
                (target as AdMobRewardedAgent).listener.onAdFailedToLoad(
                    adError.code,
                    adError.toString()
                )
            }
            2 -> {
                k_2.c(target as j_2, adError)
            }
            else -> {
                super.onAdFailedToLoad(adError)
                (target as AdMobRewarded).listener.onAdFailedToLoad(adError.code, adError.toString())
            }
        }
    }
}
