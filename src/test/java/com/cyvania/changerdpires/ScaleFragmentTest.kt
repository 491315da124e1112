/*
 * Tests the Scale page. Picking a row in its spinner saves the choice under current_scale and
 * sends the size to the root shell, whose wm state the tests read back through wmState. The colour
 * buttons open TestActivity filled with their colour. Unsubscribed users get the paywall instead
 * of either action. clearWmState and denyRoot(false) give each run an empty state with root
 * granted.
 */
package com.cyvania.changerdpires

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.display.ScaleFragment
import com.sdk.billinglibrary.BillingActivity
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
class ScaleFragmentTest {
    @Test
    fun pickedScaleIsSavedAndSentToTheRootShell() {
        clearWmState()
        denyRoot(false)
        val spinner = startMain().page<ScaleFragment>(2).scaleSpinner
        // The spinner ignores a show or dismiss that comes within its debounce time of the last one.
        fun pastDebounce() { Thread.sleep(spinner.debounceDuration + 1); settle() }
        fun tapRow(index: Int) {
            pastDebounce()
            spinner.performClick()
            idle()
            assertTrue(spinner.isShowing)
            pastDebounce()
            spinner.getSpinnerRecyclerView().getChildAt(index).performClick()
            idle()
        }
        tapRow(1)
        // Row 1 sends 1280x2160, and the spinner shows the picked text.
        assertEquals("1280x2160", wmState()["size"])
        assertEquals("1280x2160", spinner.text.toString())
        tapRow(3)
        assertEquals("432x762", wmState()["size"])
        tapRow(0)
        // Row 0 is Default, which resets the size and leaves no entries in the state.
        assertEquals(emptyMap<String, String>(), wmState())
        assertEquals("Default", prefs("preferences").getString("current_scale", null))
        prefs("preferences").edit().putString("current_scale", "600x900").commit()
        // A new page reads current_scale for the spinner's text.
        assertEquals("600x900", startMain().page<ScaleFragment>(2).scaleSpinner.text.toString())
    }

    @Test
    fun colourButtonsStartTheTestScreenInTheirColour() {
        val main = startMain()
        val page = main.page<ScaleFragment>(2)
        // Each button id maps to the opaque ARGB colour its test screen must show; none gives
        // black.
        val colours = mapOf(R.id.red to 0xFFFF0000.toInt(), R.id.green to 0xFF00FF00.toInt(), R.id.blue to 0xFF0000FF.toInt(), R.id.none to 0xFF000000.toInt())
        for ((button, colour) in colours) {
            page.requireView().findViewById<View>(R.id.colorTestButton).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            val intent = shadowOf(main).nextStartedActivity
            // The started intent is replayed into a real TestActivity so its content background
            // can be read.
            val test = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
            val content = test.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
            assertEquals(colour, (content.background as ColorDrawable).color)
        }
    }

    @Test
    fun lockedUsersGetThePromptAndPremiumOpensThePaywall() {
        val main = startMain(subscribed = null)
        shadowOf(main).nextStartedActivity
        val page = main.page<ScaleFragment>(2)
        page.scaleSpinner.performClick()
        // The locked spinner does not open and starts the paywall instead.
        assertFalse(page.scaleSpinner.isShowing)
        assertEquals(BillingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        page.requireView().findViewById<View>(R.id.colorTestButton).performClick()
        assertEquals(BillingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // A non-null onExit is planted so that the premium button can be seen to clear it and open
        // the paywall.
        config.BillingConfig.onExit = callbacks.Action { null }
        page.requireView().findViewById<View>(R.id.premiumButton).performClick()
        assertNull(config.BillingConfig.onExit)
        assertEquals(BillingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
