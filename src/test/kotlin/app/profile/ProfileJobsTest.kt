/*
 * Runs two Me-tab account flows through the app's activities and checks the FirestoreServer store
 * and the session. The profile test serves one PNG through the test media provider. It edits the
 * signature in a dialog and the avatar through the picker and the crop activity, then saves and
 * checks both the user document and the profile screen. The login test signs a user out, cancels
 * the Google route and taps Facebook, then signs in by email and checks which screen starts.
 * openTheApp runs before each test and signOut after it.
 */
package app.profile

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.migration.SessionManager
import app.testing.idle
import app.testing.idleUntil
import app.testing.myProfile
import app.testing.next
import app.testing.shownImage
import app.testing.signUp
import app.testing.startMain
import app.testing.texts
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.R
import com.milerix.app.ui.login.LoginActivity
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.person.EditProfileActivity
import com.milerix.picker.ImagePickTest
import com.milerix.picker.ImagePickerActivity
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The Me tab's account jobs: editing one's profile, and signing in from the login screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * The application context, for its files directory, its strings and its permission grants.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Measures with unspecified specs, then lays the view out at 1080x6000 so a RecyclerView binds
     * enough rows for getChildAt and findViewHolderForAdapterPosition. It returns the same view
     * for chaining.
     */
    private fun <T : View> T.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 6000) }

    /**
     * The app is opened from its launcher on the real date, as on a device, before anyone signs up:
     * SessionManager starts there, signed out, so its start doesn't sign out a user signing up.
     */
    @Before
    fun openTheApp() {
        startMain()
    }

    /** The next test class finds nobody signed in. */
    @After
    fun signOut() = SessionManager.signOut()

    @Test
    fun editProfileSetsASignatureAndAPictureFromTheMediaStore() {
        // signUp returns the new user's id, used below in the users/uid document path.
        val uid = signUp("portrait@example.com", "Portrait")
        val photo = File(app.filesDir, "portrait.png")
        photo.outputStream().use { Bitmap.createBitmap(IntArray(64) { 0xFF33CC33.toInt() }, 8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker will offer only this one file.
        ImagePickTest.files.apply { clear(); add(photo) }
        Robolectric.setupContentProvider(ImagePickTest.MediaStoreProvider::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val profile = myProfile("Portrait")
        // On one's own profile this control opens the profile editor.
        profile.findViewById<View>(R.id.follow)!!.performClick()
        val edit = next(EditProfileActivity::class.java).get()
        val rows = edit.findViewById<RecyclerView>(R.id.recyclerView)!!
        // All three rows must be in the adapter before layout, so the signature row is bound as a
        // child.
        idleUntil { rows.adapter!!.itemCount == 3 }
        rows.laidOut()
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { app.getString(R.string.signature) in texts(it) }.performClick()
        // Lets the signature dialog show before getLatestDialog reads it.
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).apply {
            getInputField().setText("Sub-10 solver")
            getActionButton(WhichButton.POSITIVE).performClick()
        }

        // With none of their own yet, the cover and the avatar show placeholder images to tap.
        rows.findViewById<ImageView>(R.id.cover)!!.shownImage()
        // The avatar: the source dialog's album, the picker's only image, then its crop.
        rows.findViewById<ImageView>(R.id.avatar)!!.apply { shownImage() }.performClick()
        // Lets the source dialog show; its list's second row is then tapped to open the picker.
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().laidOut().getChildAt(1).performClick()
        val picker = next(ImagePickerActivity::class.java).get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { grid.adapter!!.itemCount == 1 }
        // Tapping the only photo starts the crop activity for a result instead of returning to the
        // editor.
        grid.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The crop request is taken from the picker's started activities and run in its own
        // controller. Its result code and intent are then passed back to the picker as if the crop
        // had finished.
        val cropRequest = shadowOf(picker).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropRequest.intent).setup().get()
        shadowOf(picker).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // Waits until the picker finishes and the user document's avatar field has changed, then
        // keeps that value.
        idleUntil { picker.isFinishing && FirestoreServer.get().read("users/$uid")!!["avatar"] != "" }
        val avatar = FirestoreServer.get().read("users/$uid")!!["avatar"]

        // Saving from the menu writes the signature; the avatar was already stored by the crop
        // step.
        shadowOf(edit).clickMenuItem(R.id.save)
        idleUntil { edit.isFinishing }
        assertEquals("Sub-10 solver", FirestoreServer.get().read("users/$uid")!!["signature"])
        // The open profile screen must show the new signature and hold the stored avatar as its
        // thumbnail.
        idleUntil { "Sub-10 solver" in texts(profile.window.decorView) && profile.userInfo?.thumbnail == avatar }
    }

    @Test
    fun aFreeUserSignsInByEmailToTheMainScreenWhileGoogleAndFacebookLeaveThemSignedOut() {
        // The account exists but is signed out, as for a returning user.
        signUp("returning@example.com", "Returning")
        SessionManager.signOut()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Google's and Facebook's buttons show images, each its own.
        assertNotEquals(login.findViewById<ImageView>(R.id.google)!!.shownImage(), login.findViewById<ImageView>(R.id.facebook)!!.shownImage())
        login.findViewById<View>(R.id.google)!!.performClick()
        val google = shadowOf(login).nextStartedActivityForResult
        // Google's sign-in screen is answered with a cancel and no data.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_CANCELED, null)
        login.findViewById<View>(R.id.facebook)!!.performClick()
        idle()
        // After the cancel and the Facebook tap nobody is signed in, and the login screen stays
        // open.
        assertNull(SessionManager.userId)
        assertTrue(!login.isFinishing)

        login.findViewById<EditText>(R.id.email)!!.setText("returning@example.com")
        login.findViewById<EditText>(R.id.password)!!.setText("secret12")
        login.findViewById<View>(R.id.loginIn)!!.performClick()
        // The email sign-in finishes the login screen; the activity it started is checked next.
        idleUntil { login.isFinishing }
        // A free user is sent to the main screen, not to SyncActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // The name given to signUp comes back as the session's current user description.
        assertEquals("Returning", SessionManager.currentUser!!.description)
    }
}
