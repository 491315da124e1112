package com.cyvania.changerdpires

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The switch of the overlay page.
 */
class SwitchButtonCustom(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs)
