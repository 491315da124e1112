package com.cyvania.changerdpires

import android.os.Looper
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import app.display.DisplayCommands
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs what is posted to the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, 0)

/** Statics that outlive one test's application. */
fun resetStatics() {
    DisplayCommands.appData.prefs = null
    config.BillingConfig.onExit = null
}

/** The root-shell stand-in's wm state ("size", "density"). */
fun wmState(): Map<String, String> {
    val file = File(System.getenv("WM_STATE_FILE"))
    if (!file.exists()) return emptyMap()
    return file.readLines().filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }
}

fun clearWmState() = File(System.getenv("WM_STATE_FILE")).delete()

/** Makes the root-shell stand-in refuse root, or grant it again. */
fun denyRoot(deny: Boolean) {
    val file = File(System.getenv("WM_STATE_FILE") + ".deny")
    if (deny) file.createNewFile() else file.delete()
}

/** MainActivity after onboarding, on the given page. */
fun startMain(page: Int = 0, subscribed: String? = "premium_subscription"): MainActivity {
    resetStatics()
    prefs("onboard").edit().putBoolean("shown", true).commit()
    prefs("linking").edit().putBoolean("POPUP_SHOWN", true).commit()
    if (subscribed != null) prefs("billing").edit().putString("subscribed", subscribed).commit()
    val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent.putExtra("fragment", page)).setup().get()
    idle()
    return activity
}

@Suppress("UNCHECKED_CAST")
fun <T : Fragment> MainActivity.page(position: Int): T {
    viewPager.setCurrentItem(position, false)
    idle()
    return supportFragmentManager.findFragmentByTag("f$position") as T
}

/** Lets animations and timers run on for a while. */
fun settle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds))

/** Ends the drawer's slide, which runs from its draw pass (none here). */
fun settle(drawer: androidx.drawerlayout.widget.DrawerLayout) {
    settle()
    drawer.computeScroll()
    idle()
}
