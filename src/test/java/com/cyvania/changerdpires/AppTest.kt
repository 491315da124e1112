/*
 * Checks the global state that the application's startup leaves behind. This covers billing
 * wiring, the preference file, remote-config defaults, the ad manager and the app-open ad state. A
 * second test runs onCreate again to confirm that the manager is reused and that a preset interval
 * survives.
 */
package com.cyvania.changerdpires

import ads.LoadError
import app.display.AppSettings
import app.display.DisplayCommands
import billing.BillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startSetsUpBillingConfigAndAds() {
        // Robolectric creates the manifest's application before the test, so App.onCreate has
        // already run.
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, BillingManager.application)
        assertFalse(BillingManager.isSubscribed)
        PreferenceStore.preferences.edit().putString("k", "v").commit()
        // Shows that PreferenceStore writes to the "billing" shared-preferences file.
        assertEquals("v", app.getSharedPreferences("billing", 0).getString("k", null))
        // The SubscriptionConfig style's product ids became the remote config's defaults.
        assertEquals("premium_trial", P2.b.b().getString("sub_trial"))
        assertEquals("premium_subscription", P2.b.b().getString("sub_premium"))
        assertEquals(120, Q.a_2.a.b)
        assertEquals("YOUR_CAS_ID", AppSettings.manager.managerId)
        // A failed app-open load drops the held ad.
        DisplayCommands.appData.adState.currentAd = Any()
        DisplayCommands.appData.onAdLoadFailed(LoadError())
        assertNull(DisplayCommands.appData.adState.currentAd)
    }

    @Test
    fun secondStartReusesTheManagerAndKeepsARemoteInterval() {
        val first = AppSettings.manager
        // With f set to 2 before the second onCreate, b must keep the value 45 instead of
        // returning to 120.
        Q.a_2.a.f = 2
        Q.a_2.a.b = 45
        try {
            (RuntimeEnvironment.getApplication() as App).onCreate()
            assertSame(first, AppSettings.manager)
            assertEquals(45, Q.a_2.a.b)
        } finally {
            // Restored in finally so later tests in the same process see the default.
            Q.a_2.a.f = 0
        }
    }
}
