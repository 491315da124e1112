/*
 * Runs the first-start pages. OnBoardActivity builds an OnBoardAdapter from three string resources
 * and hands it to a ViewPager2, and the next button goes to ClickDispatcher with kind 14. The
 * adapter makes one TextView page per resource id, in list order.
 */
package com.sdk.onboardlibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvania.changerdpires.R
import ui.ClickDispatcher

/**
 * First-start pages. The next button pages on, and on the last page closes the onboarding.
 */
class OnBoardActivity : AppCompatActivity() {
    lateinit var pager: ViewPager2
    lateinit var adapter: OnBoardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard)
        adapter = OnBoardAdapter(listOf(R.string.onboard_page_1, R.string.onboard_page_2, R.string.onboard_page_3))
        pager = findViewById(R.id.onboard_pager)
        pager.adapter = adapter
        // ClickDispatcher is given the activity, so pager and adapter must already be set, as they
        // are here, before any click.
        findViewById<View>(R.id.onboard_next).setOnClickListener(ClickDispatcher(this, 14))
    }
}

/**
 * One page per text of pages.
 */
class OnBoardAdapter(@JvmField val pages: List<Int>) : RecyclerView.Adapter<OnBoardAdapter.Page>() {
    class Page(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The root of activity_plain is cast to TextView, so this layout's root must be a TextView or
     * the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Page(LayoutInflater.from(parent.context).inflate(R.layout.activity_plain, parent, false) as TextView)

    override fun onBindViewHolder(holder: Page, position: Int) = holder.text.setText(pages[position])

    /**
     * The page count is the size of pages, so the three ids above give three pages.
     */
    override fun getItemCount() = pages.size
}
