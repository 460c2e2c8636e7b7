package app.algorithmlist

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.algorithm.view.CustomCaseViewModel
import app.migration.SessionManager
import app.session.AlgorithmCatalog
import app.testing.algorithmTab
import app.testing.idleUntil
import app.testing.laidOut
import app.testing.newCase
import app.testing.shownImage
import app.testing.signUp
import app.testing.startMain
import app.testing.tap
import com.google.android.material.chip.ChipGroup
import com.milerix.app.R
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.ui.algorithm.create.SetBeltadexColorActivity
import com.milerix.app.ui.algorithm.create.SetCaseColorActivity
import com.milerix.app.ui.algorithm.create.SetMegaminxColorActivity
import com.milerix.app.ui.algorithm.create.SetSQ1ColorActivity
import com.milerix.app.ui.algorithm.create.SetSkewbColorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * For each puzzle beyond the cubes: + → puzzle → own set; its editor adds a group and a case with one typed move,
 * whose stickers are painted in the puzzle's colour screen. Saved, the set editor lists the case in its painted colours.
 */
@RunWith(RobolectricTestRunner::class)
class PaintCaseTest {

    /** Signs up [email], makes a set of the puzzle at [pick] in the + picker and paints a case with keyboard key [key]. */
    private fun <T : SetCaseColorActivity> paintCase(email: String, pick: Int, key: Int, screen: Class<T>) {
        val main = startMain()
        signUp(email)
        val (controller, case) = newCase(main, algorithmTab(main), pick, email.substringBefore('@'), "Painted cases", "Group")
        val rows = controller.get().recyclerView
        val caseRows = case.recyclerView
        caseRows.tap(0)
        val keys = Robolectric.buildActivity(CreateAlgorithmActivity::class.java, shadowOf(case).nextStartedActivity).setup().get()
        val keyboard = keys.supportFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { (keyboard.adapter?.itemCount ?: 0) > key }
        keyboard.tap(key)
        shadowOf(keys).clickMenuItem(R.id.save)
        idleUntil { caseRows.adapter!!.itemCount == 4 }
        // The case's algorithm row and its picture's row (which opens the colour screen) show their arrows.
        listOf(0, 2).forEach { caseRows.laidOut().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.arrow)!!.shownImage() }
        caseRows.tap(2)

        val intent = shadowOf(case).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        val paint = Robolectric.buildActivity(screen, intent).setup().get()
        // Its rows' arrows (the serialization row's, the arrow switch's and the puzzle's own rows') show.
        fun View.arrows(): List<ImageView> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).arrows() }
            else listOfNotNull((this as? ImageView)?.takeIf { it.id == R.id.arrow })
        val arrows = paint.window.decorView.arrows().filter { it.isShown }
        assertTrue(arrows.size >= 2)
        arrows.forEach { it.shownImage() }
        val before = paint.viewModel.currentModel.serialization
        val puzzle = paint.findViewById<FrameLayout>(R.id.colorLayout)!!.getChildAt(0).laidOut()
        (0 until 480 step 8).flatMap { x -> (0 until 480 step 8).map { x.toFloat() to it.toFloat() } }.first { (x, y) ->
            puzzle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            puzzle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
            paint.getSelectedList().isNotEmpty()
        }
        paint.findViewById<ChipGroup>(R.id.colors)!!.getChildAt(1).performClick()
        val painted = paint.viewModel.currentModel.serialization
        assertNotEquals(before, painted)
        shadowOf(paint).clickMenuItem(R.id.save)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(case).clickMenuItem(R.id.save)
        // The catalog is written after the editor closes; one whole-suite run read it before the painted case reached it.
        idleUntil { case.isFinishing && rows.adapter!!.itemCount == 4 && AlgorithmCatalog.casesByGroup.values.flatten().singleOrNull()?.serialization == painted }
        assertEquals(painted, AlgorithmCatalog.casesByGroup.values.flatten().single().serialization)
        assertEquals(painted, (controller.get().getModelItems()[1] as CustomCaseViewModel).model.serialization)
        controller.destroy()
        SessionManager.signOut()
    }

    @Test
    fun beltadexCaseIsPainted() = paintCase("beltpainter@example.com", 3, 0, SetBeltadexColorActivity::class.java)

    @Test
    fun skewbCaseIsPainted() = paintCase("skewbpainter@example.com", 4, 0, SetSkewbColorActivity::class.java)

    @Test
    fun squareOneCaseIsPainted() = paintCase("sq1painter@example.com", 5, 6, SetSQ1ColorActivity::class.java)

    @Test
    fun megaminxCaseIsPainted() = paintCase("megapainter@example.com", 6, 0, SetMegaminxColorActivity::class.java)
}
