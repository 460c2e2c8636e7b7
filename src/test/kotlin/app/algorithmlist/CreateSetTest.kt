/*
 * Both tests run on Robolectric and wait by idling the main looper or polling with idleUntil.
 * createSet drives the UI: the + button, then a row of the puzzle dialog, then the name sheet,
 * each read back through ShadowDialog.getLatestDialog. The first test checks after each creation
 * that the set is stored, the editor was started and the tab lists it. The second skips the UI,
 * signing in through the account actions and publishing through PublishSheet with a preset count.
 */
package app.algorithmlist

import app.testing.algorithmTab
import app.testing.exactly
import app.testing.idleUntil
import app.testing.signUp
import app.testing.startMain
import app.testing.run
import app.testing.shownImage
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.AlgorithmSessionDao
import app.dialog.PublishSheet
import app.dialog.algorithmSets
import app.event.Setting
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.milerix.app.R
import com.milerix.app.ui.algorithm.create.EditSessionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-up free user creates sets of their own from the Algorithm tab (+, a puzzle, the sheet): each is
 * stored, opens in the editor and shows in My sets; the fourth meets the free limit's message.
 */
@RunWith(RobolectricTestRunner::class)
class CreateSetTest {

    /**
     * Searches the view tree depth-first for a TextView containing text. Because && binds tighter
     * than ||, a ViewGroup whose grandchild reads "First set" gives true for "First".
     */
    private fun View.shows(text: String): Boolean = this is TextView && this.text.toString().contains(text) ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /** +, the puzzle 3x3x3, then the sheet with a name and a description, confirmed. */
    private fun createSet(tab: View, name: String) {
        tab.findViewById<ImageView>(R.id.add)!!.apply { shownImage() }.performClick()
        // Runs the pending main-thread work so the puzzle dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().run {
            // The dialog's list is laid out by hand so view holders exist; 0 is an unspecified
            // measure spec.
            measure(0, 0); layout(0, 0, 480, 1000)
            // Position 1 is the row whose sets the first test expects to store with puzzle 1.
            findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        // Idling again lets the sheet replace the puzzle dialog as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as MaterialDialog
        sheet.getCustomView().findViewById<EditText>(R.id.title)!!.setText(name)
        sheet.getCustomView().findViewById<EditText>(R.id.description)!!.setText("My own cases")
        Thread.sleep(300)
        sheet.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun ownSetsAreStoredAndListedUpToTheFreeLimit() {
        val main = startMain()
        signUp("setmaker@example.com")
        val tab = algorithmTab(main)
        for (name in listOf("First", "Second", "Third")) {
            createSet(tab, name)
            idleUntil { AlgorithmSessionDao.box.all.any { it.name == name && it.puzzle == 1 } }
            // nextStartedActivity takes the intent off the queue, so each pass checks the editor
            // started by its own creation.
            assertEquals(EditSessionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            idleUntil {
                // The tab is measured and laid out again on every poll so newly bound rows can be
                // found by shows.
                tab.measure(exactly(480), exactly(2000)); tab.layout(0, 0, 480, 2000)
                tab.shows(name)
            }
        }
        createSet(tab, "Fourth")
        val gate = ShadowDialog.getLatestDialog() as MaterialDialog
        // The fourth attempt brings up a dialog carrying the create_more_algorithm_set message.
        idleUntil { gate.view.shows(main.getString(R.string.create_more_algorithm_set)) }
        // The fourth set was never stored.
        assertEquals(3, AlgorithmSessionDao.box.count())
    }

    @Test
    fun aVerifiedFreeUserPassesThreeSetsAndStopsAfterSix() {
        val main = startMain()
        // single() fails unless the login emits exactly one value, the uid.
        val uid = run(EmailLogin("verified@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("verified", "").execute())
        FirebaseFirestore.getInstance().collection("users").document(uid).update("wca_id", "2020VERI01")
        // The profile reload follows the wca_id write, so it reads that field.
        run(UserProfile(uid, true).execute())
        val sheet = PublishSheet(main, 1)
        // The server's list counted five private sets of this user (as FetchUserSessions stores it).
        Setting.algorithmSets.count.set(5)
        // With five counted, this publish makes the sixth set and is stored.
        sheet.publish(main, "Sixth", "My own cases", false)
        idleUntil { AlgorithmSessionDao.box.all.any { it.name == "Sixth" } }
        // The seventh goes past the limit, so the gate dialog opens instead.
        sheet.publish(main, "Seventh", "My own cases", false)
        val gate = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(true, gate.view.shows(main.getString(R.string.upgrade_to) + " " + main.getString(R.string.create_more_algorithm_set)))
        // Only the sixth set is stored locally; the five exist only as the preset count.
        assertEquals(1, AlgorithmSessionDao.box.count())
    }
}
