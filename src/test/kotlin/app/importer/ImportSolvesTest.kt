/*
 * Drives the timer-import screen end to end. A signed-in user picks a source timer, picks a file
 * from a dialog that lists external storage and confirms the save, and the test then reads back
 * the stored session and its solves. One file is written per format, a semicolon CSV and a SQLite
 * database. Each is imported through the shared helper, comparing the session title and (time,
 * date) pairs.
 */
package app.importer

import app.testing.idleUntil
import app.testing.run
import android.Manifest
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.UserProfile
import app.account.UsernameUpdater
import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import app.migration.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.milerix.app.R
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.person.setting.timer.ImportSolvesActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat

/**
 * A signed-in user picks Twisty Timer, then DCTimer, on the import screen, picks a file of that timer's format from
 * the file dialog and saves: each file's session is stored with its solves' times and dates (a blank line in the
 * CSV is skipped, an afternoon time keeps its hour).
 */
@RunWith(RobolectricTestRunner::class)
class ImportSolvesTest {

    /**
     * Lays the list out at 480 by 2000 before asking for the row's view holder, which is null for
     * a row not laid out.
     */
    private fun RecyclerView.click(row: Int) = run {
        measure(0, 0); layout(0, 0, 480, 2000)
        findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /**
     * source is the row on the import screen and file a name in external storage; returns the
     * session title and each solve's time and creation millis in the order the store gives them.
     */
    private fun import(source: Int, file: String): Pair<String, List<Pair<Long, Long>>> {
        val screen = Robolectric.buildActivity(ImportSolvesActivity::class.java).setup().get()
        screen.findViewById<RecyclerView>(R.id.recyclerView)!!.click(source)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog row is found by the file's index among the sorted names in external storage,
        // so the dialog must list them in that same order.
        val names = Environment.getExternalStorageDirectory().list()!!.sorted()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().click(names.indexOf(file))
        idleUntil { screen.loaded }
        // Waits until the screen flags the file as loaded; saving then asks for confirmation, and
        // the positive button imports and finishes the screen.
        shadowOf(screen).clickMenuItem(R.id.save)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { screen.isFinishing }
        // single requires each file to make exactly one session; its id keys the stored title and
        // solves.
        val id = screen.importSessions.single().id
        return SessionStore.findById(id)!!.title to SolveStore.findLazyBySession(id).map { it.time to it.created }
    }

    @Test
    fun twistyTimerCsvAndDctimerDatabaseAreImported() {
        // Uses the real clock, so dates the app reads are current.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Signs in, keeps the user id the action emits, then sets a username and loads the profile
        // before importing.
        val uid = run(EmailLogin("solveimporter@example.com", "secret12").action()).values().single()
        run(UsernameUpdater("SolveImporter", "").execute())
        run(UserProfile(uid, true).execute())

        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        // Worked example: two solves with a blank line between them; the blank line yields no
        // solve, so two pairs come back, the Category column Normal becomes the title, and the
        // second row's penalty 1 leaves its stored time at 9870.
        File(root, "twisty.csv").writeText("Puzzle;Category;Time(millis);Date(millis);Scramble;Penalty;Comment\n" +
            "\"333\";\"Normal\";\"12345\";\"1600000000000\";\"R U R' U'\";\"0\";\"\"\n\n" +
            "\"333\";\"Normal\";\"9870\";\"1600000100000\";\"F R U\";\"1\";\"fast\"\n")
        // One session named Main and two results, whose first column is the time in millis and
        // whose time column holds the date as text.
        SQLiteDatabase.openOrCreateDatabase(File(root, "dc.db"), null).use {
            it.execSQL("create table sessiontb (id integer, name text, type integer)")
            it.execSQL("create table resulttb (rest integer, resp integer, resd integer, scr text, time text, note text)")
            it.execSQL("insert into sessiontb values (?, ?, ?)", arrayOf(0, "Main", -32))
            it.execSQL("insert into resulttb values (?, ?, ?, ?, ?, ?)", arrayOf(11000, 0, 1, "U R", "2020-09-13 10:00:00", ""))
            it.execSQL("insert into resulttb values (?, ?, ?, ?, ?, ?)", arrayOf(12000, 0, 1, "R U", "2020-09-13 12:30:00", ""))
        }

        assertEquals("Normal" to listOf(12345L to 1600000000000L, 9870L to 1600000100000L), import(0, "twisty.csv"))
        // The expected creation times are parsed from the same date texts; the 12:30 row checks
        // that an hour past noon is kept.
        val dates = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val created = dates.parse("2020-09-13 10:00:00")!!.time
        val afterNoon = dates.parse("2020-09-13 12:30:00")!!.time
        assertEquals("Main" to listOf(11000L to created, 12000L to afterNoon), import(1, "dc.db"))
        SessionManager.signOut()
    }
}
