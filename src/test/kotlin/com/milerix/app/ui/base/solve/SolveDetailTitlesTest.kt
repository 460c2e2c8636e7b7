/*
 * Creates a session and one solve through the sync actions on a bare Activity, then starts
 * SolveDetailActivity for that solve's sid. It checks the bound rows of the detail's RecyclerView.
 * Texts are gathered depth-first over the laid-out rows, and rows are found by the simple class
 * name of the detail's model items, so renaming a model class breaks the lookup.
 */
package com.milerix.app.ui.base.solve

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.solve.sync.CreateSession
import app.solve.sync.SaveSolve
import com.milerix.app.R
import app.testing.shownImage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A solve's detail page heads its scramble and its reconstructions with their section titles. */
@RunWith(RobolectricTestRunner::class)
class SolveDetailTitlesTest {

    /**
     * Runs every task queued on the paused main looper; the sync actions' values are read only
     * after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first, children in index order. Each TextView gives its text, including empty ones;
     * other leaf views give nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun scrambleAndReconstructionSectionsHaveTitles() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // single() fails the test unless the action emitted exactly one session.
        val session = CreateSession(host, "Main", 1, 0, false, false, "").action().test().also { idle() }.values().single()
        val solve = SaveSolve(null, session.sid, 12000L, "R U R' U'", 0, 0, "", "", emptyList()).action().test().also { idle() }.values().single()

        SolveDetailActivity.start(host, solve.sid)
        val intent = shadowOf(host).nextStartedActivity
        val detail = Robolectric.buildActivity(SolveDetailActivity::class.java, intent).setup().get()
        // Sleeps 200 ms before idling, so work on other threads has time to post results to the
        // main looper.
        Thread.sleep(200); idle()
        // UNSPECIFIED measure specs plus a 1000 by 4000 layout bind the rows, so their texts and
        // view holders can be read.
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        val shown = texts(rows)
        assertTrue(shown.toString(), shown.containsAll(listOf("Scramble", "Reconstruction")))
        // The time's row shows its arrow, the scramble's row its copy button.
        fun row(model: String) = rows.findViewHolderForAdapterPosition(detail.getModelItems().indexOfFirst { it.javaClass.simpleName == model })!!.itemView
        row("SolveSecondsModel").findViewById<ImageView>(R.id.arrow)!!.shownImage()
        row("SolveScrambleModel").findViewById<ImageView>(R.id.icon)!!.shownImage()
    }
}
