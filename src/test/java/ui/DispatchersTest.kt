/*
 * Tests the shared listener classes ClickDispatcher, PreDrawDispatcher and TouchDispatcher. Each
 * is built from a target object and a kind number that selects how the event reaches that target.
 * The tests build the targets by hand, set the fields the chosen kind reads, fire the event and
 * assert on the target's state afterwards. A TestActivity supplies the root view and context.
 */
package ui

import android.os.SystemClock
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ToggleButton
import app.display.DisplayControl
import com.cyvania.changerdpires.TestActivity
import com.google.android.material.datepicker.y_2
import com.google.android.material.textfield.d
import com.google.android.material.textfield.i_2
import com.google.android.material.textfield.t
import common.ToStringHelper
import host.HostView
import menu.PopupMenuController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import android.widget.ListView
import androidx.appcompat.view.menu.MenuItemImpl
import overflow.OverflowItem
import panel.PanelController
import panel.PanelState
import popup.DismissiblePopup
import widgetkit.MenuHost
import widgets.AutoMaxLinesHelper
import widgets.AutoMaxTextView
import widgets.SelectView

@RunWith(RobolectricTestRunner::class)
class DispatchersTest {
    private val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
    private val root = activity.findViewById<ViewGroup>(android.R.id.content)
    /**
     * Each call builds a dispatcher for one target and kind and clicks it with the root view.
     */
    private fun click(target: Any, kind: Int, view: View = root) = ClickDispatcher(target, kind).onClick(view)

    @Test
    fun sdkClickKindsHandTheClickToTheirTarget() {
        val chartboost = com.chartboost.sdk.impl.e6_2().also { click(it, 0) }
        val max = com.applovin.mediation.nativeAds.MaxNativeAd().also { click(it, 3) }
        val inmobi = listOf(com.inmobi.media.i9().also { click(it, 8) }.clicked, com.inmobi.media.s4_2().also { click(it, 9) }.clicked,
            com.inmobi.media.u7().also { click(it, 10) }.clicked)
        // Kinds 0, 3, 8, 9 and 10 each hand the clicked view itself to their target.
        assertEquals(listOf(root, root, root, root, root), listOf(chartboost.clicked, max.clicked) + inmobi)
        var handled = false
        // Kind 13 runs the DisplayControl lambda.
        click(DisplayControl { handled = true }, 13)
        assertTrue(handled)
        val panel = PanelController().also { click(it, 15) }
        // Kind 15 leaves the panel's state expanded.
        assertTrue((panel.stateHolder.value as PanelState).expanded)
    }

    @Test
    fun selectViewShowsItsList() {
        val select = SelectView(activity)
        root.addView(select)
        select.popup.setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("a", "b", "c")))
        // Kind 1 shows the list popup of a SelectView.
        click(select, 1)
        assertTrue(select.popup.isShowing)
        select.popup.dismiss()
        // A second click after a dismiss shows it again.
        click(select, 1)
        assertTrue(select.popup.isShowing)
    }

    @Test
    fun overflowMenuHasOneItemPerOverflowItemInOrder() {
        // The resolver's name variable fills the @{name} placeholder in item titles.
        val host = HostView().apply { expressionResolver.variables["name"] = "photo" }
        val picked = ArrayList<Pair<String, Int>>()
        val items = listOf(OverflowItem("Share @{name}"), OverflowItem("Delete"))
        val controller = PopupMenuController().apply { menuData = ToStringHelper(host, items, MenuHost { item, index -> picked += item.title.text to index }) }
        // Kind 2 opens a popup window holding a ListView with one entry per OverflowItem.
        click(controller, 2)
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // A breadth-first walk over the popup's view tree, level by level until no children
        // remain, finds the ListView.
        val list = generateSequence(listOf(window.contentView)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<ListView>().first()
        val entries = (0 until list.adapter.count).map { list.adapter.getItem(it) as MenuItemImpl }
        assertEquals(listOf("Share photo", "Delete"), entries.map { it.title.toString() })
        // Invoking an entry reports its item title and index to the MenuHost.
        entries[1].invoke()
        assertEquals(listOf("Delete" to 1), picked)
    }

    @Test
    fun textFieldAndDatePickerKinds() {
        val picker = y_2().apply { C = View(activity); A = ToggleButton(activity); selector.complete = true }
        click(picker, 4)
        assertTrue(picker.C.isEnabled)
        assertTrue(picker.A.isChecked)
        // A first kind-4 click enables and checks the two views it was given and sets p and
        // pickerStarts to 1.
        assertEquals(1, picker.p)
        assertEquals(1, picker.pickerStarts)
        click(picker, 4)
        // A second click brings p back to 0.
        assertEquals(0, picker.p)

        val clear = d().apply { i = EditText(activity).apply { setText("abc") }; icon = ImageButton(activity) }
        // Kind 5 empties the EditText and hides the icon.
        click(clear, 5)
        assertEquals("", clear.i.text.toString())
        assertEquals(View.GONE, clear.icon.visibility)

        val dropdown = i_2()
        // Kind 6 opens the dropdown.
        click(dropdown, 6)
        assertTrue(dropdown.showing)

        val password = t().apply { f = EditText(activity).apply { setText("secret"); transformationMethod = PasswordTransformationMethod.getInstance(); setSelection(3) }; icon = CheckBox(activity) }
        // Kind 7 drops the password masking, keeps the cursor at 3 and checks the icon; a second
        // click restores the masking.
        click(password, 7)
        assertNull(password.f.transformationMethod)
        assertEquals(3, password.f.selectionEnd)
        assertTrue(password.icon.isChecked)
        click(password, 7)
        assertTrue(password.f.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun autoMaxLinesTrimsToTheLinesThatFitThenStops() {
        // Twenty lines in a view four lines high leave more text than fits.
        val text = AutoMaxTextView(activity).apply { text = (1..20).joinToString("\n") { "line $it" } }
        root.addView(text, FrameLayout.LayoutParams(300, text.lineHeight * 4))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val helper = AutoMaxLinesHelper(text)
        val listener = PreDrawDispatcher(helper, 1)
        helper.preDrawListener = listener
        text.viewTreeObserver.addOnPreDrawListener(listener)
        // The first pre-draw cancels the draw and lowers maxLines to what fits, at most 4.
        assertFalse(listener.onPreDraw())
        assertTrue(text.maxLines in 1..4)
        text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(text.height, View.MeasureSpec.EXACTLY))
        // After a fresh measure and layout, the pre-draw lets the draw run and the helper drops
        // its listener.
        text.layout(0, 0, 300, text.height)
        assertTrue(listener.onPreDraw())
        assertNull(helper.preDrawListener)
        val owners = listOf(PreDrawDispatcher(com.chartboost.sdk.impl.ld().apply { laidOut = true }, 0),
            PreDrawDispatcher(com.inmobi.media.j3_2(), 2), PreDrawDispatcher(com.vungle.ads.internal.K().apply { laidOut = true }, 3))
        // The other kinds return true for the owners marked laidOut and false for the unmarked
        // one.
        assertEquals(listOf(true, false, true), owners.map { it.onPreDraw() })
    }

    @Test
    fun touchKinds() {
        val now = SystemClock.uptimeMillis()
        val up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0)
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        val outside = MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0)
        val owner = com.chartboost.sdk.impl.ya()
        // Kind 0 counts the touch and still returns false, so the event goes on.
        assertFalse(TouchDispatcher(owner, 0).onTouch(root, down))
        assertEquals(1, owner.touches)
        val target = gestures.TouchTarget()
        // Kind 1 consumes the event and hands the same object to the TouchTarget.
        assertTrue(TouchDispatcher(target, 1).onTouch(root, down))
        assertSame(down, target.lastEvent)
        // A touch within 300 ms of the last one does not toggle the dropdown again.
        val dropdown = i_2().apply { m = true; o = System.currentTimeMillis() - 100 }
        // 100 ms back is inside the window, so the up event leaves the dropdown closed.
        assertFalse(TouchDispatcher(dropdown, 2).onTouch(root, up))
        assertFalse(dropdown.showing)
        dropdown.o = System.currentTimeMillis() - 1000
        TouchDispatcher(dropdown, 2).onTouch(root, up)
        assertTrue(dropdown.showing)
        // A down event does not close it.
        TouchDispatcher(dropdown, 2).onTouch(root, down)
        assertTrue(dropdown.showing)
        val popup = DismissiblePopup(View(activity)).apply { showAsDropDown(root) }
        // A touch inside leaves the popup open and unconsumed; an outside touch is consumed and
        // dismisses it.
        assertFalse(TouchDispatcher(popup, 3).onTouch(root, down))
        assertTrue(popup.isShowing)
        assertTrue(TouchDispatcher(popup, 3).onTouch(root, outside))
        assertFalse(popup.isShowing)
    }
}
