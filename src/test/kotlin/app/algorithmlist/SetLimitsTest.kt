/*
 * Signs in a free account through the app's own login, username and profile calls rather than its
 * screens, then seeds two sets owned by that account, one private and one public with 61 cases.
 * The test goes from Me → Published algorithm set to the downloaded set's editor under My sets.
 * started() catches screens launched through the application: it drops started intents until one
 * names the wanted screen. The editor check relies on the 61 cases that the download step already
 * stored locally under "set-Big".
 */
package app.algorithmlist

import app.testing.dialog
import app.testing.editFromMySets
import app.testing.find
import app.testing.idleUntil
import app.testing.laidOut
import app.testing.tap
import app.testing.run
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.AlgorithmSessionDao
import app.migration.SessionManager
import app.profile.edit.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.milerix.app.R
import com.milerix.app.ui.algorithm.CaseListActivity
import com.milerix.app.ui.algorithm.session.PublicSets
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.person.setting.algorithm.AlgorithmSessionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A free user's sets released elsewhere, listed under Me → Published algorithm set: the private one is not opened
 * without VIP; the public one of 61 cases downloads, and its editor refuses a further case past the free 60.
 */
@RunWith(RobolectricTestRunner::class)
class SetLimitsTest {

    /** The intent of the latest start of that screen (the app also opens others, e.g. What's new). */
    private fun started(screen: Class<*>): Intent {
        // Each poll removes one intent from the application's queue, so intents for other screens
        // started before the wanted one are dropped.
        var intent: Intent? = null
        idleUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent?.component?.className == screen.name }
        return intent!!
    }

    /**
     * Searches the latest dialog's view for a view showing exactly this text.
     */
    private fun dialogShows(text: String) = dialog().view.find(text) != null

    @Test
    fun aFreeUserMeetsThePrivateSetAndCaseLimits() {
        // Sets the emulated clock to the current wall-clock time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // run subscribes to the login action, and its one emitted value is the account's uid.
        val uid = run(EmailLogin("limited@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("limited", "").execute())
        run(UserProfile(uid, true).execute())
        // seed returns a task, and each one is waited on so that both sets exist on the server
        // before the list loads.
        PublicSets.seed("Hidden", owner = uid, public = false).let { idleUntil { it.isComplete } }
        PublicSets.seed("Big", owner = uid, count = 61).let { idleUntil { it.isComplete } }
        val navigation = main.findViewById<BottomNavigationView>(R.id.navigation)!!
        navigation.selectedItemId = R.id.me
        shadowOf(Looper.getMainLooper()).idle()
        val me = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        var holder: RecyclerView.ViewHolder? = null
        idleUntil {
            // The list is measured and laid out 480x4000 on every poll, so the row for the
            // algorithm set item gets a holder even far down. The holder stays null until that row
            // is bound.
            holder = me.getRecyclerView().apply { measure(0, 0); layout(0, 0, 480, 4000) }
                .findViewHolderForAdapterPosition(me.getItems().indexOf(SettingsFragment.AlgorithmSetItem)); holder != null
        }
        holder!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sets = Robolectric.buildActivity(AlgorithmSessionListActivity::class.java, started(AlgorithmSessionListActivity::class.java)).setup().get()
        idleUntil { sets.recyclerView.laidOut().find("Hidden") != null && sets.recyclerView.find("Big") != null }
        sets.recyclerView.tap("Hidden")
        // The upgrade message is the two strings joined by a space. The private set is then
        // checked to have no local record.
        assertEquals(true, dialogShows(main.getString(R.string.upgrade_to) + " " + main.getString(R.string.view_private_algorithm_set)))
        assertNull(AlgorithmSessionDao.findById("set-Hidden"))
        sets.recyclerView.tap("Big")
        // Tapping the public set downloads it, and the loop waits until all 61 of its cases are
        // stored locally.
        idleUntil { AlgorithmSessionDao.findById("set-Big")?.count == 61 }
        // Removes the case list's intent from the queue, so that a later started() does not pick
        // it up.
        started(CaseListActivity::class.java)

        // My sets: the row's menu → Edit; the editor's add-case cell of the group
        navigation.selectedItemId = R.id.algorithm
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AlgorithmListFragment>().single().requireView()
        val controller = editFromMySets(tab, "Big")
        val editor = controller.get()
        val cells = editor.recyclerView
        // Waits until the editor has bound all 64 of its cells.
        idleUntil { cells.adapter?.itemCount == 64 }
        // Scrolls first, so that position 62 has a holder in the laid-out view.
        cells.scrollToPosition(62)
        cells.laidOut().findViewHolderForAdapterPosition(62)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, dialogShows(main.getString(R.string.create_more_cases)))
        // No screen was started, so the limit dialog took the place of the case editor.
        assertNull(shadowOf(editor).nextStartedActivity)
        controller.destroy()
        SessionManager.signOut()
    }
}
