/*
 * Each test signs up a fresh account, opens the algorithm tab, and uses editNewSet to build a set
 * whose one case holds two typed algorithms and a painted sticker. editNewSet returns the set
 * editor's controller while that editor is still open. Child screens are not launched by the
 * framework: each one is built from the intent its parent last started, so every build must
 * directly follow the tap that started it. Saving a set goes through a version dialog: its title
 * and description are filled, then its positive button is clicked. Each test ends by signing out,
 * so the next sign-up starts with no session.
 */
package app.algorithmlist

import android.app.Activity
import android.os.Looper
import app.testing.algorithmTab
import app.testing.dialog
import app.testing.editFromMySets
import app.testing.find
import app.testing.idleUntil
import app.testing.laidOut
import app.testing.newCase
import app.testing.openCases
import app.testing.shownImage
import app.testing.signUp
import app.testing.startMain
import app.testing.tap
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.algorithm.AlgorithmList
import com.milerix.app.box.AlgorithmData
import app.algorithm.dao.AlgorithmSessionDao
import app.migration.SessionManager
import app.core.AppConstants
import app.session.AlgorithmCatalog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.chip.ChipGroup
import com.milerix.app.R
import com.milerix.app.ui.algorithm.EditAlgorithmActivity
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.app.ui.algorithm.create.EditSessionActivity
import com.milerix.app.ui.algorithm.create.PublishSessionActivity
import com.milerix.app.ui.algorithm.session.ImportSessionListActivity
import com.milerix.app.ui.algorithm.create.SetCubeColorActivity
import com.milerix.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The owner edits a new set: a group is added, a case gets two algorithms typed on the keyboard and a painted sticker.
 * Renamed (a remark over 40 characters is refused first, the group unchanged) and saved, each algorithm is stored as
 * typed, the set reopens in its editor and its case list shows it, where the case's algorithm list keeps one more;
 * published as public, the public sets list it. A 2x2x2 set's algorithm list opens its algorithm's Edit on the 2x2x2.
 */
@RunWith(RobolectricTestRunner::class)
class EditSetTest {

    /** + → 3x3x3 (or the puzzle at [pick]) → the sheet makes the set; the editor adds a group and a case with a typed algorithm and a painted sticker. */
    private fun editNewSet(main: MainActivity, tab: View, name: String, pick: Int = 1): ActivityController<EditSessionActivity> {
        // newCase returns the set editor's controller and the case editor already opened on a new
        // case. pick chooses the row in the + picker, which is 0 in the 2x2x2 test.
        val (controller, case) = newCase(main, tab, pick, name, "My own cases", "Corners")
        val rows = controller.get().recyclerView
        val caseRows = case.recyclerView
        // Row 0 opens the algorithm editor, and typeAlgorithm must come straight after, because it
        // reads the intent this tap started.
        caseRows.tap(0)
        typeAlgorithm(case, "R", "U")
        // Each stored algorithm adds one row to the case editor, so the count is 4 after the first
        // algorithm and 5 after the second.
        idleUntil { caseRows.adapter!!.itemCount == 4 }
        caseRows.tap(1)
        typeAlgorithm(case, "U")
        idleUntil { caseRows.adapter!!.itemCount == 5 }
        // With two algorithms above it, the row that opens the sticker colour screen is at index
        // 3. With one algorithm, PaintCaseTest finds it at 2.
        caseRows.tap(3)
        val paint = Robolectric.buildActivity(SetCubeColorActivity::class.java, shadowOf(case).nextStartedActivity).setup().get()
        val cube = paint.colorView.laidOut()
        // Scans a 10-pixel grid over 480x480, trying (0,0), (0,10) … (0,470), then (10,0) and so
        // on, for the first point whose ACTION_DOWN the cube view consumes. Only DOWN is sent
        // during the scan, so the next line ends that same gesture with an UP at the found point.
        val (x, y) = (0 until 480 step 10).flatMap { x -> (0 until 480 step 10).map { x.toFloat() to it.toFloat() } }
            .first { (x, y) -> cube.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)) }
        cube.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        // Exactly one sticker must be selected, so the chip click below colours that sticker
        // alone.
        assertEquals(1, paint.colorView.selectedList.size)
        paint.findViewById<ChipGroup>(R.id.colors)!!.getChildAt(1).performClick()
        shadowOf(paint).clickMenuItem(R.id.save)
        // Draining the main looper lets the colour screen's save be delivered before the case
        // editor's own save is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(case).clickMenuItem(R.id.save)
        // The case editor finishing, together with the set editor reaching 4 rows, shows that the
        // case was stored and listed. The returned controller is still live, so each caller
        // destroys it.
        idleUntil { case.isFinishing && rows.adapter!!.itemCount == 4 }
        return controller
    }

    /** The algorithm editor [from] opened: [keys] typed on its keyboard, then saved. */
    private fun typeAlgorithm(from: Activity, vararg keys: String) {
        // Builds the editor from the caller's last started intent, so each call uses up exactly
        // one started intent.
        val editor = Robolectric.buildActivity(CreateAlgorithmActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // single() holds only while the editor hosts exactly one fragment. That fragment's
        // recycler view is the key grid.
        val keyboard = editor.supportFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits until more than four keys are bound, so that tapping by label does not search a
        // half-filled adapter.
        idleUntil { (keyboard.adapter?.itemCount ?: 0) > 4 }
        // Keys are tapped by their label in order, so ("R", "U") is stored as "R U", which the
        // first test reads back.
        keys.forEach { keyboard.tap(it) }
        shadowOf(editor).clickMenuItem(R.id.save)
    }

    /**
     * main is started before signUp, and the algorithm tab's view is returned with it because the
     * helpers search that view for + and My sets.
     */
    private fun signUpOnAlgorithmTab(email: String): Pair<MainActivity, View> {
        val main = startMain()
        signUp(email)
        return main to algorithmTab(main)
    }

    @Test
    fun ownSetIsEditedAndItsCaseListed() {
        val (main, tab) = signUpOnAlgorithmTab("seteditor@example.com")
        val controller = editNewSet(main, tab, "Mine")
        val editor = controller.get()
        val rows = editor.recyclerView
        // Tapping the group row opens a list dialog, and its first entry opens the group's name
        // and remark form.
        rows.tap("Corners")
        dialog().getRecyclerView().tap(0)
        // A valid name with a 41-character remark is refused: the group keeps its name and remark, the dialog stays open.
        val group = AlgorithmCatalog.groups.first { it.name == "Corners" }
        // The group's current remark is kept so it can be restored once the refusal has been
        // checked.
        val remark = group.remark
        dialog().getCustomView().findViewById<EditText>(R.id.title)!!.setText("OLL corners")
        dialog().getCustomView().findViewById<EditText>(R.id.description)!!.setText("x".repeat(41))
        Thread.sleep(300)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the group again by key and compares name and remark as a pair, so a refused save
        // must leave both of them unchanged.
        assertEquals("Corners" to remark, AlgorithmCatalog.findGroup(group.key)!!.let { it.name to it.remark })
        assertEquals(true, dialog().isShowing)
        // Putting the original remark back makes the form valid, so the same positive click now
        // renames the group to "OLL corners".
        dialog().getCustomView().findViewById<EditText>(R.id.description)!!.setText(remark)
        Thread.sleep(300)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { rows.laidOut().find("OLL corners") != null }

        // Saving the set opens the version dialog, where "1.1" and its note are entered.
        shadowOf(editor).clickMenuItem(R.id.save)
        dialog().getCustomView().findViewById<EditText>(R.id.title)!!.setText("1.1")
        dialog().getCustomView().findViewById<EditText>(R.id.description)!!.setText("A first case")
        Thread.sleep(300)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { editor.isFinishing }
        // The editor is destroyed before the store is read, so the set is read only after the
        // editor has closed.
        controller.destroy()
        val set = AlgorithmSessionDao.box.all.single { it.name == "Mine" }
        // The count is 1 because editNewSet made exactly one case.
        assertEquals(1, set.count)
        // Read from the signed-in user's own store, where the algorithms are to be kept.
        val typed = { SessionManager.instance.store.boxFor(AlgorithmData::class.java).all.filter { it.sessionId == set.key }.map { AlgorithmList.fromJson(it.serialization).toPlainText() } }
        assertEquals(listOf("R U", "U"), typed())
        // Reopened from My sets, the editor shows the released group again.
        val again = editFromMySets(tab, "Mine")
        idleUntil { again.get().recyclerView.laidOut().find("OLL corners") != null }
        again.destroy()

        // openCases opens the set from the tab and returns the case list screen with its recycler
        // view.
        val (cases, caseList) = openCases(main, tab, "Mine")
        // Two rows: one that shows "OLL corners" and the case, which is row 1 and is tapped below.
        idleUntil { caseList.adapter?.itemCount == 2 }
        assertEquals(true, caseList.laidOut().find("OLL corners") != null)
        // The case's algorithm list: Add keeps a third algorithm for the stored case.
        caseList.tap(1)
        val algorithms = Robolectric.buildActivity(EditAlgorithmActivity::class.java, shadowOf(cases).nextStartedActivity).setup().get()
        // The algorithm list starts with the two algorithms typed in editNewSet.
        idleUntil { algorithms.recyclerView.adapter?.itemCount == 2 }
        shadowOf(algorithms).clickMenuItem(R.id.add)
        typeAlgorithm(algorithms, "R")
        idleUntil { algorithms.recyclerView.adapter?.itemCount == 3 }
        // typed() reads the store again, so the new algorithm appears after the earlier two, in
        // stored order.
        assertEquals(listOf("R U", "U", "R"), typed())
        // Signing out leaves no signed-in user for the next test.
        SessionManager.signOut()
    }

    @Test
    fun twoByTwoAlgorithmIsEditedOnItsPuzzle() {
        val (main, tab) = signUpOnAlgorithmTab("pocketeditor@example.com")
        // Puzzle row 0 of the + picker; the last assertion expects that same 0 as the puzzle
        // passed to the algorithm editor.
        val controller = editNewSet(main, tab, "Pocket", 0)
        // The set is saved through the version dialog so that openCases can find it afterwards.
        shadowOf(controller.get()).clickMenuItem(R.id.save)
        dialog().getCustomView().findViewById<EditText>(R.id.title)!!.setText("1.0")
        dialog().getCustomView().findViewById<EditText>(R.id.description)!!.setText("Pocket cases")
        Thread.sleep(300)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { controller.get().isFinishing }
        controller.destroy()
        val (cases, caseList) = openCases(main, tab, "Pocket")
        idleUntil { caseList.adapter?.itemCount == 2 }
        caseList.tap(1)
        val algorithms = Robolectric.buildActivity(EditAlgorithmActivity::class.java, shadowOf(cases).nextStartedActivity).setup().get()
        val rows = algorithms.recyclerView
        // The list starts with the two algorithms that editNewSet typed.
        idleUntil { rows.adapter?.itemCount == 2 }
        shadowOf(algorithms).clickMenuItem(R.id.add)
        typeAlgorithm(algorithms, "R")
        idleUntil { rows.adapter?.itemCount == 3 }
        // The added algorithm, picked and long-pressed → Edit: the algorithm editor opens on the set's 2x2x2 (0).
        rows.tap(2)
        rows.laidOut().findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        dialog().getRecyclerView().tap(0)
        // The default -1 tells a missing extra apart from a puzzle value of 0.
        assertEquals(0, shadowOf(algorithms).nextStartedActivity.getIntExtra(AppConstants.dataKey2, -1))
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
        // The view "more" inside the version dialog starts the publish screen, which is built from
        // the editor's started intent.
        dialog().getCustomView().findViewById<View>(R.id.more)!!.performClick()
        val publish = Robolectric.buildActivity(PublishSessionActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        // The publish screen is pre-filled with the set's name.
        assertEquals("Shared", publish.findViewById<EditText>(R.id.sessionTitle)!!.text.toString())
        publish.findViewById<EditText>(R.id.description)!!.setText("My own cases, public")
        // Clicking the checkbox is what the test expects to make the set public, as the stored
        // flag checked below shows.
        publish.findViewById<CheckBox>(R.id.checkBox)!!.performClick()
        shadowOf(publish).clickMenuItem(R.id.save)
        // Both screens finish, so saving on the publish screen also closes the set editor.
        idleUntil { publish.isFinishing && editor.isFinishing }
        controller.destroy()
        assertEquals(true, AlgorithmSessionDao.box.all.single { it.name == "Shared" }.isPublic)

        // shownImage asserts that the download icon is showing before it is clicked. The click
        // opens the public sets list from the main activity.
        tab.findViewById<ImageView>(R.id.topDownload)!!.apply { shownImage() }.performClick()
        val public = Robolectric.buildActivity(ImportSessionListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { public.recyclerView.laidOut().find("Shared") != null }
        SessionManager.signOut()
    }
}
