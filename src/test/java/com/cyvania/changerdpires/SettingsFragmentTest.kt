/*
 * Tests the Resolution page. Add dialogs validate and store resolutions and dpi values, and up and
 * down buttons step through sorted lists headed by none. Apply sends the values to the root shell,
 * then runs a countdown dialog that resets them unless ok is pressed in time; without root, apply
 * opens ActivityFailedRoot instead. Each test starts from an empty wm state with root granted, and
 * root is granted again afterwards so the deny file cannot leak into later tests.
 */
package com.cyvania.changerdpires

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.display.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @Before
    fun clean() = clearWmState().let { denyRoot(false) }

    @After
    fun grant() = denyRoot(false)

    private fun label(page: SettingsFragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()
    private fun click(page: SettingsFragment, id: Int) = page.requireView().findViewById<View>(id).performClick()

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Types each value into its field of the latest dialog and presses positive; invalid input
     * leaves the dialog open.
     */
    private fun fill(vararg fields: Pair<Int, String>) {
        for ((id, value) in fields) dialog().findViewById<EditText>(id).setText(value)
        dialog().findViewById<View>(R.id.positive).performClick()
    }

    private fun addAndApply(page: SettingsFragment) {
        click(page, R.id.addResolutionButton)
        fill(R.id.width to "1080", R.id.height to "2400")
        click(page, R.id.addDpiButton)
        fill(R.id.dpi to "400")
        assertEquals("1080x2400", label(page, R.id.resolutionText))
        assertEquals("400", label(page, R.id.dpiText))
        click(page, R.id.applyButton)
        // The first ok confirms the apply. After 2 s the values are in place and the countdown
        // dialog is the latest one.
        dialog().findViewById<View>(R.id.ok).performClick()
        settle(2)
        assertEquals(mapOf("size" to "1080x2400", "density" to "400"), wmState())
        assertEquals("1080x2400", prefs("preferences").getString("current_res", null))
        assertEquals(400, prefs("preferences").getInt("current_dpi", 0))
    }

    @Test
    fun appliedValuesAreResetWhenTheCountdownEnds() {
        val page = startMain().page<SettingsFragment>(1)
        // rootAccess is true because the deny file is absent.
        assertTrue(page.rootAccess)
        addAndApply(page)
        // Seven more seconds end the countdown with no answer, which resets the display, drops
        // current_res and shows none again.
        settle(7)
        assertEquals(emptyMap<String, String>(), wmState())
        assertFalse(prefs("preferences").contains("current_res"))
        assertEquals("none", label(page, R.id.resolutionText))
        assertEquals("none", label(page, R.id.dpiText))
        // Applying the none entries resets the display instead of sending 0x0 and 0.
        click(page, R.id.applyButton)
        dialog().findViewById<View>(R.id.ok).performClick()
        settle(2)
        assertEquals(emptyMap<String, String>(), wmState())
    }

    @Test
    fun okKeepsTheAppliedValuesAndCancelResetsThem() {
        val page = startMain().page<SettingsFragment>(1)
        addAndApply(page)
        // ok in the countdown keeps the values past its end.
        dialog().findViewById<View>(R.id.ok).performClick()
        settle(7)
        assertEquals("1080x2400", wmState()["size"])
        // A new page reads the saved values; cancel in the countdown resets them.
        val again = startMain().page<SettingsFragment>(1)
        assertEquals("1080x2400", label(again, R.id.resolutionText))
        click(again, R.id.applyButton)
        dialog().findViewById<View>(R.id.ok).performClick()
        settle(2)
        // Pressing cancel resets at once, without waiting for the countdown.
        dialog().findViewById<View>(R.id.cancel).performClick()
        assertEquals(emptyMap<String, String>(), wmState())
        assertEquals("none", label(again, R.id.dpiText))
        // The cancelled countdown does not revert a change kept soon after it.
        click(again, R.id.resolutionUpButton)
        click(again, R.id.applyButton)
        dialog().findViewById<View>(R.id.ok).performClick()
        settle(2)
        dialog().findViewById<View>(R.id.ok).performClick()
        settle(7)
        // Up from none is 432x768; only size is set, since dpi stays none.
        assertEquals(mapOf("size" to "432x768"), wmState())
    }

    @Test
    fun withoutRootApplyOpensTheFailedRootScreen() {
        denyRoot(true)
        val activity = startMain()
        val page = activity.page<SettingsFragment>(1)
        assertFalse(page.rootAccess)
        click(page, R.id.applyButton)
        settle(2)
        assertEquals(ActivityFailedRoot::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(emptyMap<String, String>(), wmState())
    }

    @Test
    fun listsAreSortedWithNoneFirstAndStepsStopAtTheEnds() {
        // Stored sets are merged with built-in values and sorted, with the none entry of width 0
        // first.
        prefs("preferences").edit().putStringSet("resolutions", setOf("2000x3000")).putStringSet("dpi", setOf("100")).commit()
        val page = startMain().page<SettingsFragment>(1)
        assertEquals("none", label(page, R.id.resolutionText))
        assertEquals(0, page.resolutions[0].width)
        assertEquals("2000x3000", page.resolutions.last().format())
        // 0 stands for none, and the stored 100 sorts between it and the built-in 120.
        assertEquals(listOf(0, 100, 120, 160, 240, 320, 480, 640), page.dpiValues)
        click(page, R.id.resolutionDownButton)
        assertEquals("none", label(page, R.id.resolutionText))
        click(page, R.id.resolutionUpButton)
        assertEquals("432x768", label(page, R.id.resolutionText))
        // Stepping past the end stops at the largest value, 640.
        repeat(page.dpiValues.size + 2) { click(page, R.id.dpiUpButton) }
        assertEquals("640", label(page, R.id.dpiText))
        click(page, R.id.dpiDownButton)
        assertEquals("480", label(page, R.id.dpiText))
    }

    @Test
    fun invalidInputKeepsTheAddDialogsOpen() {
        val page = startMain().page<SettingsFragment>(1)
        click(page, R.id.addDpiButton)
        // Empty, non-numeric, too large for an Int, zero and negative dpi values are each refused.
        for (value in listOf("", "abc", "99999999999", "0", "-5")) {
            fill(R.id.dpi to value)
            assertTrue(dialog().isShowing)
        }
        click(page, R.id.addResolutionButton)
        // A width that is empty, non-numeric or zero, or a negative height, is refused too.
        for (value in listOf("" to "100", "x" to "100", "0" to "100", "100" to "-1")) {
            fill(R.id.width to value.first, R.id.height to value.second)
            assertTrue(dialog().isShowing)
        }
        // No refused value reaches the stored sets.
        assertFalse(prefs("preferences").contains("dpi"))
        assertFalse(prefs("preferences").contains("resolutions"))
    }
}
