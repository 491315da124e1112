/*
 * Tests the rate dialog that back opens on MainActivity. The stars set its image and title.
 * Submitting 3 stars thanks the user by toast, while 4 or 5 stars store the rating under RATE_US
 * and open the store page. Each way out finishes the activity. rateDialog and rate drive the
 * dialog, and the last test calls ReviewFlowHandler directly with a completed PendingTask to cover
 * the in-app review success path.
 */
package com.cyvania.changerdpires

import android.app.Dialog
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.display.BackPressAction
import com.google.android.play.core.review.e_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import per.wsj.library.AndRatingBar
import rating.ReviewFlowHandler
import tasks.PendingTask

@RunWith(RobolectricTestRunner::class)
class RatingTest {
    private fun rateDialog(main: MainActivity): Dialog {
        // Back on an unrated activity shows the dialog instead of finishing, so the latest shown
        // dialog is this one.
        main.onBackPressed()
        return ShadowDialog.getLatestDialog()
    }

    private fun rate(dialog: Dialog, stars: Float) {
        dialog.findViewById<AndRatingBar>(R.id.rate_bar).rating = stars
        dialog.findViewById<View>(R.id.rate_submit).performClick()
        idle()
    }

    @Test
    fun lowRatingThanksAndCloses() {
        val main = startMain()
        val dialog = rateDialog(main)
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rate_result).visibility)
        // Moving the bar alone swaps the placeholder for the result view before any submit.
        dialog.findViewById<AndRatingBar>(R.id.rate_bar).rating = 2f
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rate_placeholder).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rate_result).visibility)
        assertEquals(R.drawable.rate_low, shadowOf(dialog.findViewById<ImageView>(R.id.rate_image).drawable).createdFromResId)
        assertEquals("We are sorry", dialog.findViewById<TextView>(R.id.rate_title).text.toString())
        rate(dialog, 3f)
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        assertFalse(prefs("rate_us").contains("RATE_US"))
        assertTrue(main.isFinishing)
    }

    @Test
    fun highRatingIsSavedAndOpensTheStoreWithoutPlayStore() {
        val main = startMain()
        val dialog = rateDialog(main)
        dialog.findViewById<AndRatingBar>(R.id.rate_bar).rating = 5f
        assertEquals(R.drawable.rate_top, shadowOf(dialog.findViewById<ImageView>(R.id.rate_image).drawable).createdFromResId)
        assertEquals("Thank you!", dialog.findViewById<TextView>(R.id.rate_title).text.toString())
        rate(dialog, 5f)
        // The rating is stored as a float, and its presence makes later back presses finish at
        // once.
        assertEquals(5f, prefs("rate_us").getFloat("RATE_US", 0f))
        // The store opens through the market scheme with the package id.
        assertEquals(Uri.parse("market://details?id=com.cyvania.changerdpires"), shadowOf(main).nextStartedActivity.data)
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
        // Once rated, back closes at once.
        val again = startMain()
        again.onBackPressed()
        assertTrue(again.isFinishing)
        // The latest dialog is still the first one, now dismissed, so no new dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withoutAStoreAppTheWebPageOpens() {
        val app = RuntimeEnvironment.getApplication()
        val web = "https://play.google.com/store/apps/details?id=com.cyvania.changerdpires"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With activity checking on, only the registered browser can resolve, so the https page is
        // the one opened.
        shadowOf(app).checkActivities(true)
        val main = startMain()
        rate(rateDialog(main), 4f)
        assertEquals(Uri.parse(web), shadowOf(main).nextStartedActivity.data)
        assertTrue(main.isFinishing)
    }

    @Test
    fun cancelGoesOnAndAFinishedReviewFlowClosesTheDialog() {
        val main = startMain()
        // Cancelling the dialog also finishes the activity.
        rateDialog(main).cancel()
        idle()
        assertTrue(main.isFinishing)
        // The review flow's success path: the flow ends, the dialog closes and onDone runs.
        val other = startMain()
        val dialog = rateDialog(other)
        val task = PendingTask()
        // A task already completed with a null result stands for a finished review flow.
        task.setResult(null)
        val manager = com.google.android.play.core.review.b(e_2(other))
        ReviewFlowHandler(manager, other, dialog, BackPressAction(other, 8), "market://x", "https://x").onReviewFlowComplete(task)
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(other.isFinishing)
        // The success path starts no store activity.
        assertNull(shadowOf(other).nextStartedActivity)
    }
}
