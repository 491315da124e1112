/*
 * Tests the FPS overlay in three parts. The overlay page's switches and gravity radios store into
 * app_data_prefs and announce changes by broadcast. The service icon asks for the overlay and
 * notification permissions before it starts or stops OverlayService. The service itself shows
 * measured frame rates in its foreground notification and in a floating view. Frames reach the
 * service through OverlayHolder.controller.doFrame with the Choreographer paused, and preference
 * changes reach the running service through its updateReceiver.
 */
package com.cyvania.changerdpires

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.display.OverlayFragment
import com.jbvincey.nestedradiobutton.NestedRadioButton
import com.sdk.billinglibrary.BillingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import overlay.OverlayHolder
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class OverlayTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The preference file that the overlay page writes and that the service acts on.
     */
    private val overlayPrefs get() = prefs("app_data_prefs")

    private fun iconRes(page: OverlayFragment) = shadowOf(page.binding.serviceIcon.drawable).createdFromResId

    /**
     * Actions of all broadcasts the application has sent so far, in order.
     */
    private fun broadcasts() = shadowOf(app).broadcastIntents.map { it.action }

    @Test
    fun pageShowsAndStoresTheOverlaySettings() {
        resetStatics()
        // 5 is Gravity.RIGHT; no vertical gravity is stored, and the page then selects bottom.
        prefs("app_data_prefs").edit().putInt("gravity_horizontal", 5).putBoolean("statusbar", false).commit()
        val page = startMain().page<OverlayFragment>(3)
        assertFalse(page.binding.statusbarSwitch.isChecked)
        assertTrue(page.binding.overlaySwitch.isChecked)
        assertTrue(page.requireView().findViewById<NestedRadioButton>(R.id.radio_right).isChecked)
        assertTrue(page.requireView().findViewById<NestedRadioButton>(R.id.radio_bottom).isChecked)
        // With the service not running, the icon uses the off drawable.
        assertEquals(R.drawable.off, iconRes(page))
        page.binding.statusbarSwitch.performClick()
        assertTrue(overlayPrefs.getBoolean("statusbar", false))
        page.binding.overlaySwitch.performClick()
        assertFalse(overlayPrefs.getBoolean("overlay", true))
        // The status-bar switch adds no application broadcast here; the overlay switch adds
        // action.OverlayUpdate.
        assertEquals(listOf("action.OverlayUpdate"), broadcasts())
        page.requireView().findViewById<View>(R.id.radio_top).performClick()
        // 48 is Gravity.TOP, and picking top unchecks bottom in the nested group.
        assertEquals(48, overlayPrefs.getInt("gravity_vertical", 0))
        assertFalse(page.requireView().findViewById<NestedRadioButton>(R.id.radio_bottom).isChecked)
        page.requireView().findViewById<View>(R.id.radio_center).performClick()
        // 1 is Gravity.CENTER_HORIZONTAL.
        assertEquals(1, overlayPrefs.getInt("gravity_horizontal", 0))
        // Each radio pick sends one more broadcast, so 1 plus 2 gives 3.
        assertEquals(3, broadcasts().size)
    }

    @Test
    fun iconStartsAndStopsTheServiceOnceThePermissionsAreGranted() {
        val main = startMain()
        val page = main.page<OverlayFragment>(3)
        // Without the permissions it asks for them and starts nothing.
        page.binding.serviceIcon.performClick()
        val asked = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent.action }.toList()
        // Both requests go through startActivityForResult; only the set is checked, not the order.
        assertEquals(setOf(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "android.content.pm.action.REQUEST_PERMISSIONS"), asked.toSet())
        assertNull(shadowOf(app).nextStartedService)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        page.binding.serviceIcon.performClick()
        // Once both permissions are granted, one click starts the service and swaps the icon to
        // on.
        assertEquals(OverlayService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(R.drawable.on, iconRes(page))
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, OverlayService::class.java) }
        // Listing the service as running makes the next click stop it instead.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        page.binding.serviceIcon.performClick()
        assertEquals(OverlayService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(R.drawable.off, iconRes(page))
    }

    @Test
    fun lockedUsersArePromptedFirst() {
        val main = startMain(subscribed = null)
        // Drops the paywall started at launch for the unsubscribed user, so the next read is the
        // one from the icon.
        shadowOf(main).nextStartedActivity
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.page<OverlayFragment>(3).binding.serviceIcon.performClick()
        assertEquals(BillingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The prompt does not hold back the start of the service.
        assertEquals(OverlayService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun serviceShowsTheFpsInItsNotificationAndOverlay() {
        resetStatics()
        // Frames are fed by hand; unpaused, Robolectric runs a frame loop back to back.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildService(OverlayService::class.java).create()
        val service = controller.get()
        // Read anew each time, since the same id 654 is checked again after each update.
        val notification = { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(654) }
        val first = shadowOf(service).lastForegroundNotification
        assertEquals("60 fps", shadowOf(first).contentText)
        assertEquals(R.drawable.frame_60_delay_100ms, first.smallIcon.resId)
        val text = service.overlayView!!.findViewById<AppCompatTextView>(R.id.overlay_text)
        assertEquals(Color.parseColor("#FAFF00"), text.currentTextColor)
        // A frame every 20 ms is 50 fps, reported once the 250 ms interval has passed.
        for (frame in 0..13) OverlayHolder.controller.doFrame(frame * 20_000_000L + 1)
        assertEquals("50 fps", shadowOf(notification()).contentText)
        assertEquals(R.drawable.frame_50_delay_100ms, notification().smallIcon.resId)
        // The overlay shows the bare number, while the controller's own text carries the fps
        // suffix.
        assertEquals("50", text.text.toString())
        assertEquals("50 fps", OverlayHolder.controller.textView.text.toString())
        // The switches of the overlay page reach the running service through its receiver.
        prefs("app_data_prefs").edit().putBoolean("statusbar", false).putBoolean("overlay", false)
            .putInt("gravity_vertical", Gravity.TOP).commit()
        // Robolectric does not hand app broadcasts to this receiver, so it gets them directly.
        service.updateReceiver.onReceive(app, Intent("action.StatusBarUpdate"))
        service.updateReceiver.onReceive(app, Intent("action.OverlayUpdate"))
        // With statusbar off, the notification drops the rate and shows the generic text and icon.
        assertEquals("Overlay service", shadowOf(notification()).contentText)
        assertEquals(R.drawable.ic_notification_icon, notification().smallIcon.resId)
        // overlay false hides the floating view.
        assertEquals(View.GONE, service.overlayView!!.visibility)
        // No horizontal gravity is stored, so left combines with the stored top.
        assertEquals(Gravity.LEFT or Gravity.TOP, OverlayService.overlayParams.gravity)
        controller.destroy()
        // Destroying the service takes the view off the window.
        assertFalse(service.overlayView!!.isAttachedToWindow)
    }
}
