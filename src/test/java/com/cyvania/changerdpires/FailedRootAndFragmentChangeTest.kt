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
        assertEquals(1, failedRoot().findViewById<ViewGroup>(R.id.showlockedcomponent).childCount)
        prefs("billing").edit().putString("subscribed", "NOT_SUPPORTED").commit()
        assertEquals(0, failedRoot().findViewById<ViewGroup>(R.id.showlockedcomponent).childCount)
    }

    @Test
    fun fragmentChangeAppliesThroughTheRootShellAndResets() {
        clearWmState()
        denyRoot(false)
        val host = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentChange()).commitNow()
        val dpiText = host.findViewById<TextView>(R.id.dpiText)
        assertEquals("none", dpiText.text.toString())
        host.findViewById<View>(R.id.addDpiButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dpi).setText("400")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        assertEquals("400", dpiText.text.toString())
        host.findViewById<View>(R.id.applyButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        settle(2)
        assertEquals("400", wmState()["density"])
        settle(7)
        assertEquals(emptyMap<String, String>(), wmState())
        assertEquals("none", dpiText.text.toString())
    }
}
