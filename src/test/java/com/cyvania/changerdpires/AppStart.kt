/*
 * Prints, rather than asserts, what the launcher screen shows after startup.
 */
package com.cyvania.changerdpires

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's host here (README, "Start"): Robolectric creates App, then the launcher MainActivity
 * is created, started and resumed, and what the screen shows is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs tasks still posted to the main thread, so views added after resume are present
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tab titles are joined with " | ". The !! fails the run if a tab or its text is missing.
        println("Tabs: " + (0 until tabs.tabCount).joinToString(" | ") { tabs.getTabAt(it)!!.text!! })
        println("Selected page: " + activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        printTexts(activity.window.decorView)
        // Reports an activity launched during startup, if there is one.
        val next = shadowOf(activity).nextStartedActivity
        if (next != null) println("Also started: " + next.component?.className)
    }

    private fun printTexts(view: View) {
        // Hidden views are skipped together with their whole subtree.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
