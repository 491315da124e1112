/*
 * Shows the contact text in the shared activity_plain layout; the plain_text view is filled once
 * in onCreate and nothing else changes.
 */
package com.cyvania.changerdpires

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The contact screen.
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plain)
        findViewById<TextView>(R.id.plain_text).setText(R.string.contact_text)
    }
}
