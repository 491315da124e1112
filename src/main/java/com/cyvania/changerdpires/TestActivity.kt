package com.cyvania.changerdpires

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Colour test: the whole screen in the colour that the "color" extra names (r, g, b; anything
 * else is black).
 */
class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View(this)
        view.setBackgroundColor(
            when (intent.getStringExtra("color")) {
                "r" -> Color.RED
                "g" -> Color.GREEN
                "b" -> Color.BLUE
                else -> Color.BLACK
            }
        )
        setContentView(view)
    }
}
