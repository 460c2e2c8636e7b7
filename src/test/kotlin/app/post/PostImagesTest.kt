package app.post

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.account.EmailLogin
import app.account.EmailSignIn
import app.feed.postdetail.HomeAllFeedFragment
import app.imagepicker.ImagePicker
import app.migration.SessionManager
import app.testing.idleUntil
import app.testing.run
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.R
import com.milerix.app.ui.feed.InputCommentActivity
import com.milerix.app.ui.feed.PostDetailActivity
import com.milerix.app.ui.feed.base.FetchUserListActivity
import com.milerix.app.ui.feed.post.PostNewPostActivity
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.person.setting.WhatNewActivity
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

/**
 * Posts with one and with three images picked from the device's photos, and a comment with an
 * image and an @mention, written and read through the Feed tab's screens.
 */
@RunWith(RobolectricTestRunner::class)
class PostImagesTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun signUp(email: String): String {
        FirebaseAuth.getInstance().signOut()
        val uid = run(EmailLogin(email, "secret12").action()).values().single()
        val name = email.substringBefore('@')
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("id" to uid, "username" to name,
            "username_lower" to name, "avatar" to "", "verify_type" to emptyList<Long>(), "gender" to 0L,
            "is_vip" to false, "vip_expire_time" to 0L, "wca_id" to "", "signature" to ""))
        FirebaseFirestore.getInstance().collection("profiles").document(uid).set(mapOf("id" to uid, "cover" to "",
            "birthday" to 0L, "created" to Timestamp.now(), "follower_count" to 0L, "following_count" to 0L, "platform" to 0L))
        FirebaseAuth.getInstance().signOut()
        run(EmailSignIn(email, "secret12").action()).assertValue(0)
        return uid
    }

    private fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        idleUntil {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component!!.className != WhatNewActivity::class.java.name }
            intent != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { idle() }
    }

    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun RecyclerView.row(text: String): View {
        idleUntil { text in texts(laidOut()).joinToString() }
        return (0 until childCount).map { getChildAt(it) }.first { text in texts(it).joinToString() }
    }

    /** From the add-image control: the album, its first `count` photos picked. */
    private fun pickImages(from: Activity, add: Int, count: Int) {
        from.findViewById<View>(add)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().laidOut().getChildAt(1).performClick()
        val picker = next(ImagePickerActivity::class.java)
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { grid.adapter!!.itemCount == 3 }
        Thread.sleep(600) // the picker takes one pick per half second
        grid.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A one-image pick ends on the tap; otherwise photos are checked on the preview and applied.
        val preview = if (ImagePicker.isPicking) picker else next(ImagePreviewActivity::class.java).apply {
            for (i in 0 until count) {
                findViewById<ViewPager>(R.id.viewPager)!!.currentItem = i
                idle()
                findViewById<View>(R.id.checkBoxLayout)!!.performClick()
                idle()
            }
            findViewById<View>(R.id.apply)!!.performClick()
        }
        idleUntil { picker.isFinishing && preview.isFinishing }
    }

    private fun feedTab(): HomeAllFeedFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.feed
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeAllFeedFragment>().single()
    }

    private fun feedList(): RecyclerView = feedTab().childFragmentManager.fragments
        .filterIsInstance<HomeAllFeedFragment.FeedTabFragment>().single().requireView().findViewById(R.id.recyclerView)!!

    /** Writes a post with `count` picked images from the Feed tab's button; its stored images. */
    private fun writePost(text: String, count: Int): List<*> {
        feedTab().requireView().findViewById<View>(R.id.postPost)!!.performClick()
        val editor = next(PostNewPostActivity::class.java)
        editor.findViewById<SocialEditText>(R.id.content)!!.setText(text)
        pickImages(editor, R.id.add, count)
        shadowOf(editor).clickMenuItem(R.id.post)
        idleUntil { editor.isFinishing }
        val data = FirestoreServer.get().list("posts").values.single { (it["data"] as Map<*, *>)["content"] == text }["data"] as Map<*, *>
        return data["images"] as List<*>
    }

    @Before
    fun realDate() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        ImagePickTest.files.clear()
        for ((i, color) in listOf(0xFFCC3333.toInt(), 0xFF3333CC.toInt(), 0xFF33CC33.toInt()).withIndex()) {
            val file = File(app.filesDir, "post$i.png")
            file.outputStream().use { Bitmap.createBitmap(IntArray(64) { color }, 8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            ImagePickTest.files.add(file)
        }
        Robolectric.setupContentProvider(ImagePickTest.MediaStoreProvider::class.java, "media")
    }

    @After
    fun signOut() = SessionManager.signOut()

    @Test
    fun postsWithOneAndThreeImagesAreStoredListedAndOpened() {
        signUp("imageposter@example.com")
        assertEquals(1, writePost("One photo", 1).size)
        val three = writePost("Three photos", 3)
        assertEquals(3, three.size)
        assertTrue(three.toString(), three.all { ((it as Map<*, *>)["url"] as String).isNotEmpty() })

        val list = feedList()
        val single = list.row("One photo")
        assertEquals(View.VISIBLE, single.findViewById<View>(R.id.image)!!.visibility)
        assertEquals(View.GONE, single.findViewById<View>(R.id.image1)!!.visibility)
        val multiple = list.row("Three photos")
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.image1, R.id.image2, R.id.image3, R.id.image4).map { multiple.findViewById<View>(it)!!.visibility })
        multiple.performClick()
        val rows = next(PostDetailActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(View.VISIBLE, rows.row("Three photos").findViewById<View>(R.id.image3)!!.visibility)
    }

    @Test
    fun aCommentWithAnImageAndAMentionIsListedUnderThePost() {
        val mentioned = signUp("mentioned@example.com")
        signUp("imagecommenter@example.com")
        writePost("Comment with a photo", 1)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        feedList().row("Comment with a photo").performClick()
        val detail = next(PostDetailActivity::class.java)
        detail.findViewById<View>(R.id.send)!!.performClick()
        val input = next(InputCommentActivity::class.java)
        pickImages(input, R.id.image, 1)
        val content = input.findViewById<SocialEditText>(R.id.content)!!
        "Look ".forEach { content.append(it.toString()) }
        content.append("@")
        val users = next(FetchUserListActivity::class.java)
        users.findViewById<SearchView>(R.id.searchView)!!.setQuery("mentioned", false)
        val found = users.findViewById<RecyclerView>(R.id.recyclerView)!!
        found.row("mentioned").performClick()
        idle()
        assertEquals("Look @mentioned ", content.text.toString())
        shadowOf(input).clickMenuItem(R.id.post)
        idleUntil { input.isFinishing }

        val comment = FirestoreServer.get().list("comments").values.single { "${(it["data"] as Map<*, *>)["content"]}".startsWith("Look") }
        assertEquals(listOf(mentioned), comment["at_users"])
        assertEquals(mapOf("mentioned" to mentioned), (comment["data"] as Map<*, *>)["user_map"])
        assertEquals(1, ((comment["data"] as Map<*, *>)["images"] as List<*>).size)
        val row = detail.findViewById<RecyclerView>(R.id.recyclerView)!!.row("Look @mentioned")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.image)!!.visibility)
    }
}
