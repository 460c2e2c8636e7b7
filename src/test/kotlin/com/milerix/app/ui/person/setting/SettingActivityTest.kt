/*
 * Checks that the settings list shows as many rows as the activity's createModels returns, and
 * that clicking the first row starts SolvesSettingActivity.
 */
package com.milerix.app.ui.person.setting

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.testing.idleUntil
import com.milerix.app.R
import com.milerix.app.ui.person.setting.solves.SolvesSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings list shows the rows its screen builds, and a click on a row opens that row's screen. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun showsItsRowsAndOpensTheClickedOne() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The adapter may have no items right after setup, so the test waits for at least one item
        // before it lays the list out.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView has no view holders until it is measured and laid out; the 480x2000 box
        // gives row 0 a holder to click.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)

        assertEquals(activity.createModels().size, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idling the main looper runs the click's posted work, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SolvesSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
