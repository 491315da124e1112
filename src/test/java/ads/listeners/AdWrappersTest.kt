/*
 * Checks that the ad callback wrappers route each platform callback to the right target, chosen by
 * an integer type. Banner and full-screen targets report to a shared recording listener, whose
 * events are compared in call order. Anonymous subclasses record only the callbacks they override.
 * The rewarded test also checks the state present at the moment the load callback fires.
 */
package ads.listeners

import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.velvovik.adapters.admob.d
import com.velvovik.adapters.admob.j_2
import com.velvovik.mediation.MediationAdListener
import com.velvovik.mediation.f
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import partner.AdMobInterstitial
import partner.AdMobListener
import partner.PartnerRewarded
import provider.AdMobBanner
import provider.AdMobRewarded
import provider.ProviderInterstitial

@RunWith(RobolectricTestRunner::class)
class AdWrappersTest {
    /**
     * Cleared before each target so every iteration compares only its own events.
     */
    private val events = ArrayList<String>()
    /**
     * Records each callback as one string, so a single list equality checks both which callbacks
     * arrived and their order.
     */
    private val listener = object : MediationAdListener {
        override fun onAdClicked() { events += "click" }
        override fun onAdClosed() { events += "close" }
        override fun onAdFailedToLoad(code: Int, message: String) { events += "load-fail $code $message" }
        override fun onAdFailedToShow(code: Int, message: String) { events += "show-fail $code $message" }
        override fun onAdImpression() { events += "impression" }
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdOpened() { events += "open" }
    }
    /**
     * Error code 3 with message "No fill", reused across the load-failure cases.
     */
    private val loadError = LoadAdError(3, "No fill", "admob")

    @Test
    fun bannerEventsReachTheMediationListener() {
        // Each pair is a type code and a target. AdListenerWrapper dispatches on that code.
        for ((type, target) in listOf(0 to AdMobAgent(listener), 1 to AdMobListener(listener), 3 to AdMobBanner(listener))) {
            events.clear()
            val wrapper = AdListenerWrapper(target, type)
            wrapper.onAdClicked(); wrapper.onAdClosed(); wrapper.onAdImpression(); wrapper.onAdOpened(); wrapper.onAdLoaded()
            val holder = when (target) { is AdMobAgent -> target.holder; is AdMobListener -> target.holder; else -> (target as AdMobBanner).holder }
            holder.container = FrameLayout(RuntimeEnvironment.getApplication())
            // The holder gets a container with one child view, so the assertion below can show
            // that a load failure empties it.
            holder.adView = FrameLayout(RuntimeEnvironment.getApplication()).also { holder.container.addView(it) }
            wrapper.onAdFailedToLoad(loadError)
            assertEquals(listOf("click", "close", "impression", "open", "loaded", "load-fail 3 No fill"), events)
            // The failed load removed the child added above.
            assertEquals(0, holder.container.childCount)
        }
    }

    @Test
    fun interstitialAgentGetsClicksLoadsAndTheWholeError() {
        var failure: AdError? = null
        // Only click, load and load failure are overridden, so close, impression and open produce
        // no events here.
        val agent = object : d() {
            override fun onAdClicked() { events += "click" }
            override fun onAdLoaded() { events += "loaded $creativeIdentifier" }
            override fun onAdFailedToLoad(error: AdError) { failure = error }
        }
        // Setting t makes creativeIdentifier read "resp-1", which the loaded event then carries.
        agent.t = InterstitialAd(ResponseInfo("resp-1"))
        val wrapper = AdListenerWrapper(agent, 2)
        wrapper.onAdClicked(); wrapper.onAdClosed(); wrapper.onAdImpression(); wrapper.onAdOpened(); wrapper.onAdLoaded()
        wrapper.onAdFailedToLoad(loadError)
        assertEquals(listOf("click", "loaded resp-1"), events)
        // The same error object arrives, not a copy.
        assertSame(loadError, failure)
    }

    @Test
    fun fullScreenEventsReachTheirListeners() {
        // Rewarded targets take a null second argument. Type 4 is not covered.
        val targets = listOf(0 to AdMobInterstitialAgent(listener), 1 to AdMobRewardedAgent(listener, null),
            2 to AdMobInterstitial(listener), 3 to PartnerRewarded(listener, null), 5 to ProviderInterstitial(listener),
            6 to AdMobRewarded(listener, null))
        for ((type, target) in targets) {
            events.clear()
            val wrapper = FullScreenCallbackWrapper(target, type)
            // Impression, showed and dismissed are expected as "impression", "open" and "close".
            wrapper.onAdImpression(); wrapper.onAdShowedFullScreenContent(); wrapper.onAdDismissedFullScreenContent()
            wrapper.onAdFailedToShowFullScreenContent(AdError(1, "Busy", "admob"))
            wrapper.onAdClicked()
            // Show failures carry the error's toString, while banner load failures carry only its
            // message.
            val show = "show-fail 1 " + AdError(1, "Busy", "admob")
            assertEquals(listOf("impression", "open", "close", show, "click"), events)
        }
    }

    @Test
    fun agentGetsRevenueOnceAndShowFailuresByKind() {
        val thrown = ArrayList<Throwable>()
        val agent = object : f() {
            override fun onAdRevenuePaid() { events += "revenue" }
            override fun onAdClosed() { events += "close" }
            override fun onAdShown() { events += "shown" }
            override fun onAdFailedToShow(error: Throwable) { thrown += error }
        }
        // Built with the one-argument constructor, unlike the typed wrappers above.
        val wrapper = FullScreenCallbackWrapper(agent)
        wrapper.onAdImpression()
        wrapper.onAdDismissedFullScreenContent()
        wrapper.onPaidEvent(AdValue(1000, "USD"))
        wrapper.onAdDismissedFullScreenContent()
        // Four calls yield exactly five events: "shown" first, then revenue and close alternating
        // twice.
        assertEquals(listOf("shown", "revenue", "close", "revenue", "close"), events)
        for (code in 0..4) wrapper.onAdFailedToShowFullScreenContent(AdError(code, "m$code", "admob"))
        // Codes 1 to 3 reach onAdFailedToShow as an Error, while codes 0 and 4 arrive as other
        // Throwables.
        assertEquals(listOf(false, true, true, true, false), thrown.map { it is Error })
        assertEquals("m4", thrown.last().message)
    }

    @Test
    fun rewardedLoadStoresTheAdBeforeLoadCallback() {
        // Each target is built by a lambda with its own FullScreenCallbackWrapper, so every
        // iteration starts fresh.
        for ((type, make) in listOf<Pair<Int, () -> Any>>(1 to { PartnerRewarded(listener, FullScreenCallbackWrapper(Any(), 3)) },
            0 to { AdMobRewardedAgent(listener, FullScreenCallbackWrapper(Any(), 1)) }, 7 to { AdMobRewarded(listener, FullScreenCallbackWrapper(Any(), 6)) })) {
            events.clear()
            val target = make()
            val ad = RewardedAd(ResponseInfo("r"))
            val (callback, holder) = when (target) {
                is PartnerRewarded -> target.callback to target.adHolder
                is AdMobRewardedAgent -> target.callback to target.adHolder
                else -> (target as AdMobRewarded).callback to target.adHolder
            }
            // Asserts while it runs, which shows that the holder already has the ad and the ad's
            // callback is already set before the load callback fires.
            val loadCallback = provider.RewardedHolder.LoadCallback {
                assertSame(ad, holder.ad)
                assertSame(callback, ad.fullScreenContentCallback)
                events += "ready"
            }
            when (target) { is PartnerRewarded -> target.loadCallback = loadCallback; is AdMobRewardedAgent -> target.loadCallback = loadCallback; else -> (target as AdMobRewarded).loadCallback = loadCallback }
            val wrapper = RewardedLoadCallbackWrapper(target, type)
            wrapper.onAdLoaded(ad)
            wrapper.onAdFailedToLoad(loadError)
            // "loaded" comes before "ready", so the listener hears of the load before the load
            // callback runs. Rewarded load failures carry the error's toString.
            assertEquals(listOf("loaded", "ready", "load-fail 3 $loadError"), events)
        }
        var failure: AdError? = null
        val agent = object : j_2() {
            override fun onAdLoaded() { events += "agent loaded $creativeIdentifier" }
            override fun onAdFailedToLoad(error: AdError) { failure = error }
        }
        val ad = RewardedAd(ResponseInfo("resp-2"))
        // Two separate type-2 wrappers act on the same agent, which keeps the loaded ad in q.
        RewardedLoadCallbackWrapper(agent, 2).onAdLoaded(ad)
        RewardedLoadCallbackWrapper(agent, 2).onAdFailedToLoad(loadError)
        assertSame(ad, agent.q)
        assertEquals("agent loaded resp-2", events.last())
        assertSame(loadError, failure)
    }
}
