package app.algorithmlist

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.AlgorithmSessionDao
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import com.milerix.app.R
import com.milerix.app.ui.algorithm.CaseListActivity
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.ui.algorithm.create.CreateCaseActivity
import com.milerix.app.ui.algorithm.create.EditSessionActivity
import com.milerix.app.ui.algorithm.create.PublishSessionActivity
import com.milerix.app.ui.algorithm.session.ImportSessionListActivity
import com.milerix.app.ui.algorithm.create.SetCubeColorActivity
import com.milerix.app.ui.main.MainActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The owner edits a new set: a group is added, a case gets an algorithm typed on the keyboard and a painted sticker.
 * Renamed and saved, the set's case list shows it; published as public, the public sets list it.
 */
@RunWith(RobolectricTestRunner::class)
class EditSetTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun View.laidOut() = apply { measure(exactly(480), exactly(2000)); layout(0, 0, 480, 2000) }

    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) } else null

    private fun <T> run(source: Observable<T>) = source.test().also { idleUntil { it.isTerminated || it.valueCount() > 0 } }

    private fun RecyclerView.tap(position: Int) {
        laidOut(); findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.tap(text: String) {
        laidOut(); generateSequence(find(text)) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /** + → 3x3x3 → the sheet makes the set; the editor adds a group and a case with a typed algorithm and a painted sticker. */
    private fun editNewSet(main: MainActivity, tab: View, name: String): ActivityController<EditSessionActivity> {
        tab.findViewById<View>(R.id.add)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog().getRecyclerView().tap(1)
        dialog().getCustomView().findViewById<EditText>(R.id.title)!!.setText(name)
        dialog().getCustomView().findViewById<EditText>(R.id.description)!!.setText("My own cases")
        Thread.sleep(300)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { AlgorithmSessionDao.box.all.any { it.name == name } }

        val controller = Robolectric.buildActivity(EditSessionActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val editor = controller.get()
        val rows = editor.recyclerView
        idleUntil { rows.adapter!!.itemCount == 1 }
        rows.tap(0)
        dialog().getInputField().setText("Corners")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { rows.adapter!!.itemCount == 3 }
        rows.tap(1)

        val case = Robolectric.buildActivity(CreateCaseActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        val caseRows = case.recyclerView
        idleUntil { caseRows.adapter?.itemCount == 3 }
        caseRows.tap(0)
        val keys = Robolectric.buildActivity(CreateAlgorithmActivity::class.java, shadowOf(case).nextStartedActivity).setup().get()
        val keyboard = keys.supportFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { (keyboard.adapter?.itemCount ?: 0) > 4 }
        keyboard.tap("R"); keyboard.tap("U")
        shadowOf(keys).clickMenuItem(R.id.save)
        idleUntil { caseRows.adapter!!.itemCount == 4 }
        caseRows.tap(2)
        val paint = Robolectric.buildActivity(SetCubeColorActivity::class.java, shadowOf(case).nextStartedActivity).setup().get()
        val cube = paint.colorView.laidOut()
        val (x, y) = (0 until 480 step 10).flatMap { x -> (0 until 480 step 10).map { x.toFloat() to it.toFloat() } }
            .first { (x, y) -> cube.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)) }
        cube.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(1, paint.colorView.selectedList.size)
        paint.findViewById<ChipGroup>(R.id.colors)!!.getChildAt(1).performClick()
        shadowOf(paint).clickMenuItem(R.id.save)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(case).clickMenuItem(R.id.save)
        idleUntil { case.isFinishing && rows.adapter!!.itemCount == 4 }
        return controller
    }

    private fun signUpOnAlgorithmTab(email: String): Pair<MainActivity, View> {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uid = run(EmailLogin(email, "secret12").action()).values().single()
        run(UsernameUpdater(email.substringBefore('@'), "").execute())
        run(UserProfile(uid, true).execute())
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.algorithm
        shadowOf(Looper.getMainLooper()).idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment>().single().requireView()
    }

    @Test
    fun ownSetIsEditedAndItsCaseListed() {
        val (main, tab) = signUpOnAlgorithmTab("seteditor@example.com")
        val controller = editNewSet(main, tab, "Mine")
        val editor = controller.get()
        val rows = editor.recyclerView
        rows.tap("Corners")
        dialog().getRecyclerView().tap(0)
        dialog().getCustomView().findViewById<EditText>(R.id.title)!!.setText("OLL corners")
        Thread.sleep(300)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { rows.laidOut().find("OLL corners") != null }

        shadowOf(editor).clickMenuItem(R.id.save)
        dialog().getCustomView().findViewById<EditText>(R.id.title)!!.setText("1.1")
        dialog().getCustomView().findViewById<EditText>(R.id.description)!!.setText("A first case")
        Thread.sleep(300)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { editor.isFinishing }
        controller.destroy()
        assertEquals(1, AlgorithmSessionDao.box.all.single { it.name == "Mine" }.count)
        var row: View? = null
        idleUntil { row = tab.laidOut().find("Mine"); row != null }
        generateSequence(row) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cases = Robolectric.buildActivity(CaseListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = cases.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment2>().single()
        val caseList = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { caseList.adapter?.itemCount == 2 }
        assertEquals(true, caseList.laidOut().find("OLL corners") != null)
        SessionManager.signOut()
    }

    @Test
    fun ownSetIsPublishedAndListedAmongPublicSets() {
        val (main, tab) = signUpOnAlgorithmTab("setpublisher@example.com")
        val controller = editNewSet(main, tab, "Shared")
        val editor = controller.get()
        shadowOf(editor).clickMenuItem(R.id.save)
        dialog().getCustomView().findViewById<EditText>(R.id.title)!!.setText("1.0")
        dialog().getCustomView().findViewById<EditText>(R.id.description)!!.setText("For everyone")
        dialog().getCustomView().findViewById<View>(R.id.more)!!.performClick()
        val publish = Robolectric.buildActivity(PublishSessionActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        assertEquals("Shared", publish.findViewById<EditText>(R.id.sessionTitle)!!.text.toString())
        publish.findViewById<EditText>(R.id.description)!!.setText("My own cases, public")
        publish.findViewById<CheckBox>(R.id.checkBox)!!.performClick()
        shadowOf(publish).clickMenuItem(R.id.save)
        idleUntil { publish.isFinishing && editor.isFinishing }
        controller.destroy()
        assertEquals(true, AlgorithmSessionDao.box.all.single { it.name == "Shared" }.isPublic)

        tab.findViewById<View>(R.id.topDownload)!!.performClick()
        val public = Robolectric.buildActivity(ImportSessionListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { public.recyclerView.laidOut().find("Shared") != null }
        SessionManager.signOut()
    }
}
