/*
 * Routes every click from the views sharing this listener to one of sixteen bodies chosen by kind,
 * casting target to the type that body needs. A target of the wrong type fails with
 * ClassCastException only when clicked. Several bodies just forward the target and view to a
 * static method. The others show popups, act on text field state, start or stop the overlay
 * service after subscription and permission checks, step through onboarding, or update panel
 * state.
 */
package ui

import android.Manifest
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import app.display.ActivityRefreshAction
import app.display.DisplayControl
import app.display.OverlayFragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import billing.BillingManager
import com.chartboost.sdk.impl.e6_2
import com.google.android.material.datepicker.y_2
import com.inmobi.media.i9
import com.inmobi.media.s4_2
import com.inmobi.media.u7
import com.cyvania.changerdpires.App
import com.cyvania.changerdpires.MainActivity
import com.cyvania.changerdpires.OverlayService
import com.cyvania.changerdpires.R
import com.sdk.onboardlibrary.OnBoardActivity
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import common.ToStringHelper
import host.HostView
import menu.PopupMenuController
import overflow.OverflowItem
import panel.PanelController
import panel.PanelState
import prefs.OnboardingHolder
import prefs.PreferenceStore
import widgetkit.MenuHost
import widgetkit.MenuItemClickListener
import widgets.SelectView

/**
 * Click listener shared by many views. [kind] selects the body to run; [target] is the object
 * that body acts on.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) { when (kind) {
        0 -> e6_2.a(target as e6_2, view)
        1 -> {
            val popup = (target as SelectView).popup
            // Moves the list selection to its first item before showing, so the popup does not
            // reopen at an earlier position.
            popup.listView?.setSelectionAfterHeaderView()
            popup.show()
        }
        2 -> {
            val controller = target as PopupMenuController
            val menu = PopupMenu(view.context, view, 83)
            // With no menu data, the popup is still shown but has no items.
            val data = controller.menuData as ToStringHelper?
            if (data != null) {
                val expressionResolver = (data.hostView as HostView).expressionResolver
                val popupItems = menu.menu
                for (item in data.items as List<OverflowItem>) {
                    // The index is read before add, so the first item gets 0, the second 1, and so
                    // on. Each item's click listener receives its own index.
                    val size = popupItems.size()
                    // Titles are expressions evaluated against the host view's resolver while the
                    // menu is built, so they show the values current at click time.
                    popupItems.add(item.title.evaluate(expressionResolver) as CharSequence)
                        .setOnMenuItemClickListener(
                            MenuItemClickListener(data, item, data.menuHost as MenuHost, size, expressionResolver)
                        )
                }
            }
            menu.show()
        }
        3 -> MaxNativeAdView.b(target as MaxNativeAd, view)
        4 -> (target as y_2).run {
            C.isEnabled = a().u()
            A.toggle()
            // p toggles between 0 and 1, and any value other than 1 becomes 1. For example, 0
            // becomes 1, 2 becomes 1, and 1 becomes 0.
            p = if (p != 1) 1 else 0
            e(A)
            d()
        }
        5 -> (target as com.google.android.material.textfield.d).apply {
            val editText = i
            // Only when i is set is the text cleared and q called; otherwise the click has no
            // effect.
            if (editText != null) {
                editText.text?.clear()
                q()
            }
        }
        6 -> (target as com.google.android.material.textfield.i_2).u()
        7 -> (target as com.google.android.material.textfield.t).apply {
            f?.let { e ->
                val selection = e.selectionEnd
                // An active password transformation is removed so the text shows. Anything else,
                // including no transformation, is replaced by the password transformation.
                if (f != null && f!!.transformationMethod is PasswordTransformationMethod) {
                    f!!.transformationMethod = null
                } else {
                    f!!.transformationMethod = PasswordTransformationMethod.getInstance()
                }

                // Restores the previous cursor position after a password transformation is
                // applied
                if (selection >= 0) {
                    f!!.setSelection(selection)
                }
                q()
            }
        }
        8 -> i9.a(target as i9, view)
        9 -> s4_2.a(target as s4_2, view)
        10 -> u7.a(target as u7, view)
        11 -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, view)
        12 -> { // OverlayFragment binding click (overlay toggle)
            val fragment = target as OverlayFragment
            // A missing or empty value counts as status 2 and "NOT_SUPPORTED" as 3. Any other
            // stored value, or an active subscription, gives 1.
            val subscribed = PreferenceStore.preferences.getString("subscribed", null)
            val subscriptionStatus = if (!BillingManager.isSubscribed) {
                if (subscribed.isNullOrEmpty()) 2 else if (subscribed == "NOT_SUPPORTED") 3 else 1
            } else {
                1
            }
            // Statuses 2 and 3 show the purchase prompt, but the overlay handling below still runs
            // either way.
            if (subscriptionStatus == 2 || subscriptionStatus == 3) {
                BillingManager.showPrompt(fragment.requireActivity(), null)
            }

            val activity = fragment.requireActivity() as MainActivity
            val canDrawOverlays = Settings.canDrawOverlays(activity)
            // Below API 33 notifications need no runtime permission, so that case counts as
            // granted.
            val isNotificationEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            if (canDrawOverlays && isNotificationEnabled) {
                val isServiceRunning = OverlayFragment.isOverlayServiceRunning(fragment.requireActivity())
                val intent = Intent(fragment.requireActivity(), OverlayService::class.java)
                if (!isServiceRunning) {
                    // The icon shows the state after this click: on when the service was stopped
                    // and is about to start, off when it is about to stop.
                    fragment.binding.serviceIcon.setImageResource(R.drawable.on)
                } else {
                    fragment.binding.serviceIcon.setImageResource(R.drawable.off)
                }
                // Android requires a service started with startForegroundService to call
                // startForeground shortly afterwards.
                if (isServiceRunning) fragment.requireActivity().stopService(intent) else fragment.requireActivity().startForegroundService(intent)
            } else {
                // Each missing permission is requested separately, so one click can open the
                // overlay settings screen for this package and also ask for notification
                // permission on API 33 and later.
                if (!Settings.canDrawOverlays(activity)) {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
                    activity.activityResultLauncher.launch(intent)
                }
                App.createOverlayChannel()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
        13 -> (target as DisplayControl).handleClick()
        // OnBoardActivity next-button click (next page; finish on last page)
        14 -> {
            val onboarding = target as OnBoardActivity
            val next = onboarding.pager.currentItem + 1
            // next equals the page count only on the last page. With 3 pages, a click on index 2
            // gives 3 and finishes, while a click on index 0 moves to page 1.
            if (next == onboarding.adapter.pages.size) {
                // Marks onboarding as shown before finishing; apply writes the change
                // asynchronously.
                onboarding.getSharedPreferences("onboard", MODE_PRIVATE).edit().putBoolean("shown", true).apply()
                val host = OnboardingHolder.callback
                if (host != null) {
                    val owner = host.target as MainActivity
                    // The prompt appears only when a callback host is registered and the status is
                    // 2. Its action refreshes the main activity.
                    if (BillingManager.getStatus() == 2) {
                        BillingManager.showPrompt(owner, ActivityRefreshAction(owner))
                    }
                }
                onboarding.finish()
            } else {
                onboarding.pager.setCurrentItem(next)
            }
        }
        else -> {
            val stateHolder = (target as PanelController).stateHolder
            // Stores a copy of the current state with its first copy parameter set to true and
            // every other field unchanged.
            stateHolder.update((stateHolder.value as PanelState).copy(true))
        }
    } }
}
