/*
 * Drives MainActivity under Robolectric: its four-tab pager, the theme chosen from preferences,
 * the drawer buttons, interstitials counted over page changes, the locked component for
 * unsubscribed users, the one-time popup and the first-run onboarding that ends in the paywall.
 * Most tests start through startMain, which marks onboarding and the popup as done. The popup and
 * onboarding tests instead build the activity directly, so those steps run. Started activities are
 * read from the shadow's queue, which hands out each one once and then null.
 */
package com.cyvania.changerdpires

import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import android.app.Activity
import ads.InterstitialHelper
import app.display.AppSettings
import app.display.OverlayFragment
import app.display.ScaleFragment
import app.display.SettingsFragment
import com.google.android.material.tabs.TabLayout
import com.sdk.billinglibrary.BillingActivity
import com.sdk.onboardlibrary.OnBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun mainScreenHasFourTabsOverItsPages() {
        val activity = startMain()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Home", "Resolution", "Scale", "FPS"), (0..3).map { tabs.getTabAt(it)!!.text.toString() })
        // Swiping is off, so pages change only through setCurrentItem or the buttons.
        assertFalse(activity.viewPager.isUserInputEnabled)
        assertTrue(activity.page<FragmentHome>(0) is FragmentHome)
        assertTrue(activity.page<SettingsFragment>(1) is SettingsFragment)
        assertTrue(activity.page<ScaleFragment>(2) is ScaleFragment)
        assertTrue(activity.page<OverlayFragment>(3) is OverlayFragment)
        // startMain puts the page into the fragment extra, and the activity opens on it.
        assertEquals(2, startMain(page = 2).viewPager.currentItem)
    }

    @Test
    fun themePreferencePicksTheTheme() {
        // Themes 0 and 1 pick the two styles; each value is checked on a newly built activity.
        prefs("preferences").edit().putInt("theme", 0).commit()
        val light = startMain()
        assertEquals(R.style.Theme_ChangerDPI, light.themeResId)
        prefs("preferences").edit().putInt("theme", 1).commit()
        assertEquals(R.style.Theme_ChangerDPI2, startMain().themeResId)
    }

    @Test
    fun drawerButtonsNavigate() {
        val activity = startMain()
        val drawer = activity.drawerLayout
        activity.findViewById<View>(R.id.burgerbutton).performClick()
        settle(drawer)
        assertTrue(drawer.isOpen)
        activity.findViewById<View>(R.id.buttonShare).performClick()
        // These drawer buttons select pages: share 1, rate 2, telegram 0.
        idle()
        assertEquals(1, activity.viewPager.currentItem)
        activity.findViewById<View>(R.id.buttonRate).performClick()
        assertEquals(2, activity.viewPager.currentItem)
        activity.findViewById<View>(R.id.buttonTelegram).performClick()
        assertEquals(0, activity.viewPager.currentItem)
        drawer.openDrawer(GravityCompat.START, false)
        // Back with the drawer open only closes it; the activity does not finish.
        activity.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isOpen)
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.contactbutton).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun everyThirdPageChangeShowsAnInterstitialWithinTheInterval() {
        val activity = startMain(subscribed = null)
        val events = ArrayList<String>()
        // The fake manager records each load and show in order and always reports an interstitial
        // ready, so only the helper's counting and interval decide what happens.
        AppSettings.manager = object : P.i_2 {
            override fun getManagerId() = "test"
            override fun loadInterstitial(activity: Activity) { events += "load" }
            override fun isInterstitialReady() = true
            override fun showInterstitial(activity: Activity, onClosed: Runnable?) { events += "show" }
        }
        // lastShown at 0 puts the last interstitial far in the past, so the interval has passed.
        InterstitialHelper.lastShown = 0
        activity.selectedTab = 0
        for (page in listOf(1, 2, 3)) activity.viewPager.setCurrentItem(page, false)
        // Each page change adds a load; the third also adds a show before its load.
        assertEquals(listOf("load", "load", "show", "load"), events)
        // The user's own request ignores the interval; the next automatic one keeps it.
        activity.findViewById<View>(R.id.buttonYoutube).performClick()
        for (page in listOf(0, 1, 2)) activity.viewPager.setCurrentItem(page, false)
        // After the button's show, the three page changes add three loads and no show.
        assertEquals(listOf("load", "load", "show", "load", "show", "load", "load", "load"), events)
    }

    @Test
    fun unsubscribedUserSeesTheLockedComponentWhichOpensThePaywall() {
        val activity = startMain(subscribed = null)
        val container = activity.findViewById<ViewGroup>(R.id.showlockedcomponent)
        assertEquals(1, container.childCount)
        container.getChildAt(0).performClick()
        // Every queued start is drained, since the paywall need not be the only or first activity
        // started.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(BillingActivity::class.java.name in started)
        assertEquals(0, startMain().findViewById<ViewGroup>(R.id.showlockedcomponent).childCount)
    }

    @Test
    fun popupShowsOnce() {
        // Clearing linking drops the POPUP_SHOWN mark, and the onboard flag skips onboarding, so
        // the popup is the path taken.
        prefs("linking").edit().clear().commit()
        prefs("onboard").edit().putBoolean("shown", true).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(prefs("linking").contains("POPUP_SHOWN"))
        ShadowDialog.getLatestDialog().dismiss()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The second launch shows no new dialog, so the latest is still the dismissed one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun onboardingRunsOnceAndEndsWithThePrompt() {
        // Robolectric gives each test a fresh application, so the onboard flag is unset and this
        // launch takes the onboarding path.
        resetStatics()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(OnBoardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val onboard = Robolectric.buildActivity(OnBoardActivity::class.java).setup().get()
        idle()
        val next = onboard.findViewById<View>(R.id.onboard_next)
        next.performClick()
        next.performClick()
        assertFalse(onboard.isFinishing)
        // Two taps reach page 2 of the onboarding pager; the third tap finishes it and sets the
        // shown flag.
        assertEquals(2, onboard.pager.currentItem)
        next.performClick()
        assertTrue(onboard.isFinishing)
        assertTrue(prefs("onboard").getBoolean("shown", false))
        assertEquals(BillingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Later starts go to the prompt, not to onboarding.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the flag set, the launch starts only the paywall, and the queue is empty
        // afterwards.
        assertEquals(BillingActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertNull(shadowOf(again).nextStartedActivity)
    }
}
