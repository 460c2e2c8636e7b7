package app.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.preference.PreferenceManager
import app.algorithm.dao.SessionStore
import app.billing.state.AppException
import app.box.meta.StoreManager
import app.migration.SessionManager
import app.migration.UserService
import app.solve.sync.FetchSolveTags
import app.testing.dialog
import app.testing.idleUntil
import app.testing.next
import app.testing.shows
import app.testing.startMain
import app.testing.tap
import app.testing.tapMeRow
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.R
import com.milerix.app.box.Solve
import com.milerix.app.ui.login.EditInfoActivity
import com.milerix.app.ui.login.LoginActivity
import com.milerix.app.ui.login.SyncActivity
import com.milerix.app.ui.person.setting.common.CreateBriveRiaActivity
import io.objectbox.kotlin.boxFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Email login: passwords of 6 to 12 characters pass, 5 and 13 fail, and a bad email is reported first. A sign-up
 * survives rotating the name screen, and a paid user's data comes back on a fresh install after signing in there.
 */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    private fun login(email: String, password: String) =
        EmailLogin(email, password).action().test().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun passwordLengthAndEmailRules() {
        login("six@example.com", "abc123").assertNoErrors().assertValueCount(1)
        login("twelve@example.com", "abcdef123456").assertNoErrors().assertValueCount(1)
        login("five@example.com", "abc12").assertError { it.message == text(R.string.password_short) }
        login("thirteen@example.com", "abcdef1234567").assertError { it.message == text(R.string.password_long) }
        login("not-an-email", "abc12").assertError { it.message == text(R.string.email_error) }
    }

    /** The Me tab's sign-in row of a new main screen: the login screen it opens, with the e-mail pair typed in. */
    private fun loginScreen(password: String): LoginActivity {
        tapMeRow(R.string.register_login)
        return next(LoginActivity::class.java).get().apply {
            findViewById<EditText>(R.id.email)!!.setText("restorer@example.com")
            findViewById<EditText>(R.id.password)!!.setText(password)
        }
    }

    private val keys = listOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5,
        R.id.number6, R.id.number7, R.id.number8, R.id.number9)

    private fun solves() = UserService.store.boxFor<Solve>().all.map { it.time }.sorted()

    /**
     * Signed up from the Me tab and paid, a user makes a session, a tag and three solves on one install; on a fresh
     * install, signed in there (a wrong password first), the sync screen brings them back from the server.
     */
    @Test
    fun paidUsersSessionSolvesAndTagComeBackOnAFreshInstall() {
        SessionManager.signOut()
        startMain()
        val signUp = loginScreen("secret12")
        signUp.findViewById<View>(R.id.register)!!.performClick()
        // Rotated before naming, the screen is recreated with the sign-up still pending.
        val edit = next(EditInfoActivity::class.java).recreate().get()
        assertNotNull(SessionManager.userId)
        edit.findViewById<EditText>(R.id.username)!!.setText("Restorer")
        edit.findViewById<View>(R.id.complete)!!.performClick()
        idleUntil { edit.isFinishing }
        val uid = SessionManager.userId!!
        // Paid as the server records it (billing here stays unpaid; only a test sets this), and the user reloaded as
        // after a verified purchase.
        FirestoreServer.get().write("users/$uid", mapOf("verify_type" to listOf(2L)), true)
        UserProfile(uid).request().subscribe()
        idleUntil { SessionManager.isPaid }

        // A session named from the timer's title, a tag made from the keypad's tag picker, three typed solves, each
        // tagged with it.
        val main = startMain()
        main.findViewById<View>(R.id.session)!!.performClick()
        dialog().getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("Cloud 3x3")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { SessionStore.findAllSorted().any { it.title == "Cloud 3x3" } }
        main.router.requireView().findViewById<View>(R.id.add)!!.performClick()
        val keypad = main.router.timerFragment()!!.requireView()
        keypad.findViewById<View>(R.id.inputTag)!!.performClick()
        dialog().getActionButton(WhichButton.NEUTRAL).performClick()
        val tag = next(CreateBriveRiaActivity::class.java).visible().get()
        tag.findViewById<EditText>(R.id.name)!!.setText("Cold hands")
        shadowOf(tag).clickMenuItem(R.id.save)
        idleUntil { tag.isFinishing }
        listOf("12.34", "9.87", "15.02").forEachIndexed { done, time ->
            // The keypad forgets its tag pick once a solve is saved (the timer then shows it), so the tag is picked for each.
            keypad.findViewById<View>(R.id.inputTag)!!.performClick()
            dialog().getRecyclerView().tap(0)
            dialog().getActionButton(WhichButton.POSITIVE).performClick()
            Thread.sleep(1100)
            time.forEach { keypad.findViewById<View>(if (it == '.') R.id.dot else keys[it - '0'])!!.performClick() }
            keypad.findViewById<View>(R.id.ok)!!.performClick()
            idleUntil { FirestoreServer.get().list("user_data/$uid/solves").size == done + 1 && keypad.findViewById<TextView>(R.id.timer)!!.text.startsWith(time) }
        }
        assertEquals(listOf(9870L, 12340L, 15020L), solves())
        idleUntil { FirestoreServer.get().list("user_data/$uid/tags").size == 1 && FirestoreServer.get().list("user_data/$uid/sessions").size == 1 }

        // A fresh install: signed out, with the app's local stores, preferences and caches gone; the server keeps its state.
        SessionManager.signOut()
        StoreManager.stores.values.forEach { it.removeAllObjects() }
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit()
        context.getSharedPreferences("${context.packageName}_${uid}_preferences", 0).edit().clear().commit()
        context.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        assertEquals(emptyList<Long>(), solves())

        val wrong = loginScreen("wrong123")
        wrong.findViewById<View>(R.id.loginIn)!!.performClick()
        idleUntil { wrong.window.decorView.shows(AppException.EmailOrPasswordException.message!!) }
        assertEquals(false, wrong.isFinishing)
        wrong.findViewById<EditText>(R.id.password)!!.setText("secret12")
        wrong.findViewById<View>(R.id.loginIn)!!.performClick()
        val sync = next(SyncActivity::class.java)
        idleUntil { sync.get().isFinishing }
        assertEquals(listOf("3", "1", "1"), listOf(R.id.solveCount, R.id.sessionCount, R.id.tagCount).map { sync.get().findViewById<TextView>(it)!!.text.toString() })
        sync.pause().stop().destroy()
        val timer = startMain().findViewById<TextView>(R.id.session)!!
        idleUntil { timer.text.toString() == "Cloud 3x3" }
        assertEquals(listOf("Cloud 3x3"), SessionStore.findAllSorted().map { it.title })
        assertEquals(listOf(9870L, 12340L, 15020L), solves())
        assertEquals(listOf("Cold hands"), FetchSolveTags().fetchAll().map { it.name })
        assertEquals(listOf(listOf(FetchSolveTags().fetchAll().single().sid)), UserService.store.boxFor<Solve>().all.map { it.tags }.distinct())
        SessionManager.signOut()
    }
}
