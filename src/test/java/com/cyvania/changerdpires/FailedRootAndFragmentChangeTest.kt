/*
 * Clicks through the failed-root screen and checks where each button leads, and that the locked
 * component appears only with no stored status. It then drives FragmentChange in a test host: it
 * sets a resolution and a DPI, applies them, and checks the recorded window-manager state before
 * and after the countdown revert. It also checks that undo stops that countdown.
 */
package com.cyvania.changerdpires

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FailedRootAndFragmentChangeTest {
    private fun failedRoot() = Robolectric.buildActivity(ActivityFailedRoot::class.java).setup().get().also { idle() }

    /**
     * Builds a new activity for each click, so the returned intent belongs to that click alone.
     */
    private fun clickStarts(id: Int): Intent {
        val activity = failedRoot()
        activity.findViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun failedRootButtonsOpenTheirScreens() {
        resetStatics()
        assertEquals(InstructionActivity::class.java.name, clickStarts(R.id.cardFailedBilling).component!!.className)
        assertEquals(SettingsActivity::class.java.name, clickStarts(R.id.contactbutton).component!!.className)
        // Each button opens MainActivity with the page index in the "fragment" extra.
        for ((id, page) in listOf(R.id.buttonTelegram to 0, R.id.buttonShare to 1, R.id.buttonRate to 2)) {
            val intent = clickStarts(id)
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(page, intent.getIntExtra("fragment", -1))
        }
        val activity = failedRoot()
        activity.findViewById<View>(R.id.faqbutton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lockedComponentShowsOnlyWithNothingStored() {
        resetStatics()
        // With nothing stored, LockedComponentLoader adds exactly one child to the container.
        assertEquals(1, failedRoot().findViewById<ViewGroup>(R.id.showlockedcomponent).childCount)
        prefs("billing").edit().putString("subscribed", "NOT_SUPPORTED").commit()
        assertEquals(0, failedRoot().findViewById<ViewGroup>(R.id.showlockedcomponent).childCount)
    }

    @Test
    fun fragmentChangeAppliesThroughTheRootShellAndResets() {
        clearWmState()
        denyRoot(false)
        val host = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val fragment = FragmentChange()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A recreated view starts its lists again: the step up from none reaches the first preset.
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // The first step up from none gives 432x768.
        host.findViewById<View>(R.id.resolutionUpButton).performClick()
        assertEquals("432x768", host.findViewById<TextView>(R.id.resolutionText).text.toString())
        host.findViewById<View>(R.id.resolutionDownButton).performClick()
        val dpiText = host.findViewById<TextView>(R.id.dpiText)
        assertEquals("none", dpiText.text.toString())
        host.findViewById<View>(R.id.addDpiButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dpi).setText("400")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        assertEquals("400", dpiText.text.toString())
        // Applies the change, then confirms it in the dialog that follows.
        host.findViewById<View>(R.id.applyButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        settle(2)
        // The none resolution resets the size rather than sending 0x0.
        assertEquals(mapOf("density" to "400"), wmState())
        // Without a kept confirmation, the change is reverted: the state is empty again and the
        // DPI shows none.
        settle(7)
        assertEquals(emptyMap<String, String>(), wmState())
        assertEquals("none", dpiText.text.toString())
        // Undo stops the countdown, so it does not revert a change kept soon after.
        for (button in listOf(R.id.cancel, R.id.ok)) {
            host.findViewById<View>(R.id.dpiUpButton).performClick()
            host.findViewById<View>(R.id.applyButton).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
            settle(2)
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        }
        settle(7)
        // The kept DPI outlives the extra wait, and the size stays unset because the resolution is
        // still none.
        assertEquals(mapOf("density" to "120"), wmState())
    }
}
