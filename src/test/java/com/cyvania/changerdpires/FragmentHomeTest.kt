/*
 * Checks with Robolectric that the home page reports the density bucket, scale factor, pixel size
 * and dpi of the configured screen, and that its refresh button reads them again after the
 * qualifiers change. Each test opens MainActivity through startMain, which skips onboarding and by
 * default marks the user subscribed. Passing subscribed = null leaves that mark unset, and the
 * announcement frame then holds one child.
 */
package com.cyvania.changerdpires

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class FragmentHomeTest {
    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun homeShowsTheDisplayMetrics() {
        val activity = startMain()
        assertEquals("XHDPI", text(activity, R.id.home_density_type))
        assertEquals("2.0", text(activity, R.id.home_screen_density))
        // 360 by 640 dp at the xhdpi factor of 2.0 gives 720x1280 pixels.
        assertEquals("720x1280", text(activity, R.id.home_resolution))
        assertEquals("320x320", text(activity, R.id.home_dpi))
        // Subscribers see no announcement.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.frame_announ_home).childCount)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun refreshReadsTheMetricsAgainAndUnlistedDensitiesAreUnknown() {
        val activity = startMain(subscribed = null)
        assertEquals("XXHDPI", text(activity, R.id.home_density_type))
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.frame_announ_home).childCount)
        // 450 dpi is no named bucket, so after refresh the type falls back to Unknown.
        RuntimeEnvironment.setQualifiers("+450dpi")
        activity.findViewById<View>(R.id.home_refresh).performClick()
        assertEquals("Unknown", text(activity, R.id.home_density_type))
    }
}
