/*
 * Routes touch events to one of four bodies chosen by kind. Kinds 0 and 1 return whatever their
 * handlers return, kind 2 always returns false, and the default branch consumes only outside
 * touches.
 */
package ui

import android.view.MotionEvent
import android.view.View

import com.chartboost.sdk.impl.x1_2
import com.chartboost.sdk.impl.ya

import gestures.TouchHandlers
import gestures.TouchTarget

import popup.DismissiblePopup

/**
 * Touch listener shared by several owners. [target] is the owner; [kind] selects which touch
 * body runs.
 */
class TouchDispatcher(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean { when (kind) {
        0 -> return x1_2.a(target as ya, view, event)
        1 -> return TouchHandlers.onTouch(target as TouchTarget, view, event)
        2 -> {
            val delegate = target as com.google.android.material.textfield.i_2
            if (event.action == MotionEvent.ACTION_UP) {
                // Milliseconds since the last recorded release. A gap from 0 to 300 ms keeps m
                // before u runs, while a longer or negative gap clears it first. For example, 150
                // keeps m and 500 clears it.
                var lastClearedTextInputLayoutTimeStamp = System.currentTimeMillis() - delegate.o
                val isPersisted = !(lastClearedTextInputLayoutTimeStamp in 0..300)

                if (isPersisted) {
                    delegate.m = false
                }

                delegate.u()
                delegate.m = true
                delegate.o = System.currentTimeMillis()

                // Returning false leaves the touch unconsumed, so the view's own handling still
                // receives it.
                return false
            }

            return false
        }
        else -> { val popup = target as DismissiblePopup
            // A touch outside the popup's window dismisses it and is consumed; every other action
            // is left unhandled.
            return if (event.action == MotionEvent.ACTION_OUTSIDE) {
                popup.dismiss()
                true
            } else {
                false
            }
        }
    } }
}
