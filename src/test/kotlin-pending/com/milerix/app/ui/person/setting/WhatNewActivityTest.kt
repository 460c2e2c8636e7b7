package com.milerix.app.ui.person.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.store.list.ItemAdapter
import app.ui.items2.VersionNew
import com.milerix.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The release-notes screen: one row per VersionNew entry, newest first; a tapped row is reported. */
@RunWith(RobolectricTestRunner::class)
class WhatNewActivityTest {

    @Test
    fun showsOneRowPerReleaseAndReportsRowClicks() {
        val activity = Robolectric.buildActivity(WhatNewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST)
        )
        list.layout(0, 0, 1080, 20000)
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = list.adapter as ItemAdapter
        assertEquals(VersionNew.versions.size, adapter.itemCount)

        val first = VersionNew.versions.first()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("${first.title} - ${first.date}", row.findViewById<TextView>(R.id.version).text.toString())

        val clicked = mutableListOf<Int>()
        adapter.itemClicks().subscribe { clicked += it }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), clicked)
    }
}
