/*
 * Drives the Feed tab's post editor and comment screen, with three small PNG files served by a
 * test media provider as the device's photos. pickImages walks from an add-image control through
 * the source dialog and the picker grid, and through the preview's checkboxes when the pick does
 * not end on the first tap. writePost wraps that in the new-post editor and returns the image list
 * stored with the post in FirestoreServer. The @Before step must run before any picker opens, so
 * that the provider and its file list exist; @After signs out so that no user stays signed in.
 */
package app.post

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.imagepicker.ImagePicker
import app.migration.SessionManager
import app.testing.feedList
import app.testing.feedTab
import app.testing.idle
import app.testing.idleUntil
import app.testing.laidOutTall
import app.testing.next
import app.testing.shownImage
import app.testing.shownWord
import app.testing.signUpWithProfile
import app.testing.texts
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.R
import com.milerix.app.ui.feed.InputCommentActivity
import com.milerix.app.ui.feed.PostDetailActivity
import com.milerix.app.ui.feed.base.FetchUserListActivity
import com.milerix.app.ui.feed.post.PostNewPostActivity
import com.milerix.app.widget.SocialEditText
import com.milerix.picker.ImagePickTest
import com.milerix.picker.ImagePickerActivity
import com.milerix.picker.ImagePreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration

/**
 * Posts with one and with three images picked from the device's photos, and a comment with an
 * image and an @mention, written and read through the Feed tab's screens.
 */
@RunWith(RobolectricTestRunner::class)
class PostImagesTest {

    /**
     * The application context, used for its files directory, its strings and its permission
     * grants.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Finds the child row whose texts contain text. It first waits until the list, laid out tall,
     * shows that text anywhere, then takes the first child whose own texts match; first throws if
     * no child matches.
     */
    private fun RecyclerView.row(text: String): View {
        idleUntil { text in texts(laidOutTall()).joinToString() }
        return (0 until childCount).map { getChildAt(it) }.first { text in texts(it).joinToString() }
    }

    /** From the add-image control: the album, its first `count` photos picked. */
    private fun pickImages(from: Activity, add: Int, count: Int) {
        // Opens the source dialog from the given control; the dialog needs the looper pass below
        // before ShadowDialog.getLatestDialog returns it.
        from.findViewById<View>(add)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().laidOutTall().getChildAt(1).performClick()
        // The dialog's second list row started the picker; next gives that activity so its grid
        // can be read.
        val picker = next(ImagePickerActivity::class.java).get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Three items matches the three files added in realDate; the grid loads asynchronously, so
        // the test waits.
        idleUntil { grid.adapter!!.itemCount == 3 }
        Thread.sleep(600) // the picker takes one pick per half second
        // Adapter position 0 is the first photo; the grid is laid out tall first so its holder
        // exists to be tapped.
        grid.laidOutTall().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A one-image pick ends on the tap; otherwise photos are checked on the preview and applied.
        val preview = if (ImagePicker.isPicking) picker else next(ImagePreviewActivity::class.java).get().apply {
            // Checks pages 0 to count-1 in turn: the pager is moved there, settled, and that
            // page's checkbox is tapped. With count 3, pages 0, 1 and 2 are checked.
            for (i in 0 until count) {
                findViewById<ViewPager>(R.id.viewPager)!!.currentItem = i
                idle()
                findViewById<View>(R.id.checkBoxLayout)!!.performClick()
                idle()
            }
            // Apply counts the checked photos.
            assertEquals(getString(R.string.button_apply, count), findViewById<TextView>(R.id.apply)!!.text.toString())
            findViewById<View>(R.id.apply)!!.performClick()
        }
        // Both activities must be finishing before the caller's screen is read, so the picked
        // images have reached it. When no preview opened, the picker is checked twice.
        idleUntil { picker.isFinishing && preview.isFinishing }
    }

    /** Writes a post with `count` picked images from the Feed tab's button; its stored images. */
    private fun writePost(text: String, count: Int): List<*> {
        // Starts the editor from the Feed tab fragment's view; the controller is kept so the
        // editor can be torn down later.
        feedTab().requireView().findViewById<View>(R.id.postPost)!!.performClick()
        val controller = next(PostNewPostActivity::class.java)
        val editor = controller.get()
        editor.findViewById<SocialEditText>(R.id.content)!!.setText(text)
        // R.id.add is the editor's add-image control, handed to pickImages.
        pickImages(editor, R.id.add, count)
        // The editor's grid shows the picked images.
        val grid = editor.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for one grid child per picked image; for example, 3 children for count 3.
        idleUntil { grid.laidOutTall().childCount == count }
        // Every tile must show the delete icon, so each child is a picked image with its remove
        // control.
        assertEquals(List(count) { R.drawable.ic_solve_delete }, (0 until count).map { grid.getChildAt(it).findViewById<ImageView>(R.id.delete)!!.shownImage() })
        shadowOf(editor).clickMenuItem(R.id.post)
        idleUntil { editor.isFinishing }
        // Closed at once: the grid's delayed layout update must not run on the closed editor.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The post is found by its content among the stored posts, and its fields sit under a data
        // map. single fails if two posts share that text, so each call in a test uses a distinct
        // text.
        val data = FirestoreServer.get().list("posts").values.single { (it["data"] as Map<*, *>)["content"] == text }["data"] as Map<*, *>
        return data["images"] as List<*>
    }

    @Before
    fun realDate() {
        // Puts the emulated clock on real wall-clock time before anything reads it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Drops files from an earlier test, so the picker sees exactly the three written below.
        ImagePickTest.files.clear()
        // Writes three 8x8 single-colour PNGs (64 pixels each), named post0.png to post2.png, into
        // the app's files directory.
        for ((i, color) in listOf(0xFFCC3333.toInt(), 0xFF3333CC.toInt(), 0xFF33CC33.toInt()).withIndex()) {
            val file = File(app.filesDir, "post$i.png")
            file.outputStream().use { Bitmap.createBitmap(IntArray(64) { color }, 8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            ImagePickTest.files.add(file)
        }
        // Registers the test media provider under the authority media, so the picker's queries
        // return the files list.
        Robolectric.setupContentProvider(ImagePickTest.MediaStoreProvider::class.java, "media")
    }

    @After
    fun signOut() = SessionManager.signOut()

    @Test
    fun postsWithOneAndThreeImagesAreStoredListedAndOpened() {
        // Signs up the user who writes both posts.
        signUpWithProfile("imageposter@example.com")
        assertEquals(1, writePost("One photo", 1).size)
        val three = writePost("Three photos", 3)
        assertEquals(3, three.size)
        // Each stored image entry needs a non-empty url; the assertion message prints the whole
        // list when one fails.
        assertTrue(three.toString(), three.all { ((it as Map<*, *>)["url"] as String).isNotEmpty() })

        val list = feedList()
        val single = list.row("One photo")
        // A one-image post shows its single image view and hides the first tile of the multi-image
        // grid.
        assertEquals(View.VISIBLE, single.findViewById<View>(R.id.image)!!.visibility)
        assertEquals(View.GONE, single.findViewById<View>(R.id.image1)!!.visibility)
        val multiple = list.row("Three photos")
        // A three-image post shows the first three grid tiles and hides the fourth.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.image1, R.id.image2, R.id.image3, R.id.image4).map { multiple.findViewById<View>(it)!!.visibility })
        // The detail screen opened from the three-image row must show the third tile as well.
        multiple.performClick()
        val rows = next(PostDetailActivity::class.java).get().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(View.VISIBLE, rows.row("Three photos").findViewById<View>(R.id.image3)!!.visibility)
    }

    @Test
    fun aCommentWithAnImageAndAMentionIsListedUnderThePost() {
        // The mentioned user signs up first; the returned id is compared with the comment's stored
        // ids at the end.
        val mentioned = signUpWithProfile("mentioned@example.com")
        // Signing up second leaves the commenter as the current user who writes the post and the
        // comment.
        signUpWithProfile("imagecommenter@example.com")
        writePost("Comment with a photo", 1)
        // Camera and storage permissions are granted before the comment screen's picker opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        feedList().row("Comment with a photo").performClick()
        val detail = next(PostDetailActivity::class.java).get()
        detail.findViewById<View>(R.id.send)!!.performClick()
        val input = next(InputCommentActivity::class.java).get()
        // On the comment screen the add-image control is R.id.image; one photo is picked.
        pickImages(input, R.id.image, 1)
        idleUntil { input.findViewById<View>(R.id.delete)!!.visibility == View.VISIBLE }
        assertEquals(R.drawable.ic_solve_delete, input.findViewById<ImageView>(R.id.delete)!!.shownImage())
        assertEquals(app.getString(R.string.algorithm), input.findViewById<TextView>(R.id.algorithm)!!.shownWord())
        val content = input.findViewById<SocialEditText>(R.id.content)!!
        "Look ".forEach { content.append(it.toString()) }
        // Typing @ opens the user list screen for choosing whom to mention.
        content.append("@")
        val users = next(FetchUserListActivity::class.java).get()
        // The search query narrows the list; row then waits until the mentioned user's name is
        // shown.
        users.findViewById<SearchView>(R.id.searchView)!!.setQuery("mentioned", false)
        val found = users.findViewById<RecyclerView>(R.id.recyclerView)!!
        found.row("mentioned").performClick()
        idle()
        // The chosen user replaces the typed @ with @mentioned and a trailing space.
        assertEquals("Look @mentioned ", content.text.toString())
        shadowOf(input).clickMenuItem(R.id.post)
        idleUntil { input.isFinishing }

        // The comment is found by the start of its stored text.
        val comment = FirestoreServer.get().list("comments").values.single { "${(it["data"] as Map<*, *>)["content"]}".startsWith("Look") }
        // The mentioned id is stored twice: in the top-level at_users list, and in data's user_map
        // keyed by the mentioned name.
        assertEquals(listOf(mentioned), comment["at_users"])
        assertEquals(mapOf("mentioned" to mentioned), (comment["data"] as Map<*, *>)["user_map"])
        assertEquals(1, ((comment["data"] as Map<*, *>)["images"] as List<*>).size)
        // The detail screen, still open, lists the new comment with its image shown.
        val row = detail.findViewById<RecyclerView>(R.id.recyclerView)!!.row("Look @mentioned")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.image)!!.visibility)
    }
}
