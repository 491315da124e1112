/*
 * Shows the instructions string in the shared activity_plain layout, whose plain_text view is
 * filled once in onCreate.
 */
package com.cyvania.changerdpires

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * How to get root access.
 */
class InstructionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain)
        findViewById<TextView>(R.id.plain_text).setText(R.string.instructions)
    }
}
