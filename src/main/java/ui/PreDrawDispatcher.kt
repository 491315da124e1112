package ui

import android.view.ViewTreeObserver

import com.chartboost.sdk.impl.ld
import com.inmobi.media.j3_2
import com.vungle.ads.internal.K

import kotlin.math.max
import kotlin.math.min

import widgets.AutoMaxLinesHelper
import widgets.AutoMaxTextView

/**
 * Pre-draw listener shared by several owners. [target] is the owner; [kind] selects which
 * pre-draw body runs.
 */
class PreDrawDispatcher(val target: Any, val kind: Int) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Returning false cancels the current frame; returning true lets it draw.
     */
    override fun onPreDraw(): Boolean { when (kind) {
        0 -> return ld.f(target as ld)
        1 -> { // Limits maxLines to the lines that fit into the text view's height
            val helper = target as AutoMaxLinesHelper
            return if (helper.enabled) {
                val textView = helper.textView as AutoMaxTextView
                val layout = textView.layout

                if (layout != null) {
                    // The +1 lets one partly visible line through for the loop to trim. With a
                    // height of 100 and a lineHeight of 30 this is 4.
                    val lines = min(
                        layout.lineCount,
                        textView.height / textView.lineHeight + 1
                    )

                    // Make sure there is no (partial) line at the bottom

                    var line = lines

                    // A line is dropped while its bottom exceeds the content height by more than 3
                    // px. This tolerance keeps rounding from cutting a line that fits.
                    while (line > 0 && layout.getLineBottom(line - 1) - (textView.height - textView.paddingTop - textView.paddingBottom) > 3)
                        line--

                    val newMaxLines = max(0, line)
                    if (newMaxLines != textView.maxLines) {
                        textView.maxLines = newMaxLines

                        // The frame is skipped so it redraws with the new maxLines. The listener
                        // stays, so the next pass checks the result.
                        false
                    } else {
                        // maxLines already fits; can continue drawing
                        if (helper.preDrawListener != null) {
                            // Once maxLines is stable the listener is removed, so this check stops
                            // running every frame.
                            textView.viewTreeObserver.removeOnPreDrawListener(helper.preDrawListener as PreDrawDispatcher)
                            helper.preDrawListener = null
                        }

                        true
                    }
                } else {
                    // With no layout yet the frame draws, and the still-registered listener tries
                    // again next time.
                    true
                }
            } else {
                true
            }
        }
        2 -> return j3_2.a(target as j3_2)
        else -> return K.a(target as K)
    } }
}
