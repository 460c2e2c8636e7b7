/*
 * A user is signed up, the public set Pick is seeded and upgraded into the user's sets, and its
 * case list is opened from the Algorithm tab. Tapping row 2 reaches EditAlgorithmActivity, where
 * the second algorithm is tapped. After the editor finishes, the test waits until case set-Pick-c1
 * stores set-Pick-a1b as its selected id.
 */
package com.milerix.app.ui.algorithm

import app.testing.algorithmTab
import app.testing.idleUntil
import app.testing.openCases
import app.testing.run
import app.testing.signUp
import app.testing.tap
import app.testing.startMain
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.sync.UpgradeSessionRequest
import app.migration.SessionManager
import cube.trainer.app.glide.getSelectedId
import com.milerix.app.ui.algorithm.session.PublicSets
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A free user taps a case of a downloaded set: its algorithms are listed, and the one tapped is kept as the case's own. */
@RunWith(RobolectricTestRunner::class)
class ChooseAlgorithmTest {

    @Test
    fun aCaseAlgorithmIsChosen() {
        val main = startMain()
        signUp("chooser@example.com")
        PublicSets.seed("Pick").let { idleUntil { it.isComplete } }
        // The upgrade request must emit exactly the single value true before the tab can list
        // Pick.
        run(UpgradeSessionRequest(main, "set-Pick").execute()).assertValue(true)
        val (cases, rows) = openCases(main, algorithmTab(main), "Pick")
        idleUntil { rows.adapter?.itemCount == 3 }
        // Tapping row 2 of the three rows starts EditAlgorithmActivity, read from the case list's
        // started intents.
        rows.tap(2)
        val opened = shadowOf(cases).nextStartedActivity
        assertEquals(EditAlgorithmActivity::class.java.name, opened.component!!.className)
        val edit = Robolectric.buildActivity(EditAlgorithmActivity::class.java, opened).setup().get()
        idleUntil { edit.recyclerView.adapter?.itemCount == 2 }
        // The editor lists two algorithms, and tapping index 1 picks the second, which is expected
        // to be stored as set-Pick-a1b.
        edit.recyclerView.tap(1)
        edit.finish()
        idleUntil { AlgorithmCaseDao.box.all.single { it.sid == "set-Pick-c1" }.getSelectedId() == "set-Pick-a1b" }
        SessionManager.signOut()
    }
}
