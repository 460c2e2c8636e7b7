/*
 * Tests comments on feed posts under Robolectric, with an in-process FirestoreServer as the store.
 * Each test signs up an author who writes a post and a second account that comments on it, then
 * checks both the shown rows and the stored documents. postPage taps a Feed row and waits for the
 * detail page. send fills the comment editor that the preceding tap opened, menuOf long-presses
 * for a comment's dialog, and comment finds the stored comment by its content. Before each test
 * the clock is set to real time, and after each test the session is signed out.
 */
package app.feed

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.account.EmailSignIn
import app.feed.detail.FeedListFragment
import app.feed.ui.comments.CommentListFragment
import app.migration.SessionManager
import app.testing.feedList
import app.testing.idle
import app.testing.idleUntil
import app.testing.laidOutTall
import app.testing.myProfile
import app.testing.next
import app.testing.run
import app.testing.shownImage
import app.testing.signUpWithProfile
import app.testing.texts
import app.testing.writePost
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.R
import com.milerix.app.ui.base.ReportActivity
import com.milerix.app.ui.feed.InputCommentActivity
import com.milerix.app.ui.feed.PostDetailActivity
import com.milerix.app.ui.feed.base.FetchUserListActivity
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.ui.person.EditProfileActivity
import com.milerix.app.ui.person.inbox.NotificationActivity
import com.milerix.app.widget.SocialEditText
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Comments under a post (reply, thread, like, report, delete) and the notifications they raise. */
@RunWith(RobolectricTestRunner::class)
class CommentJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun realDate() {
        // Sets Robolectric's SystemClock to the wall clock before each test.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @After
    fun signOut() = SessionManager.signOut()

    /** The row of a list showing text, once it shows. */
    private fun RecyclerView.row(text: String): View {
        // Waits until some row of the laid-out list contains text as a substring, then returns the
        // first child that does. "Reply 1" would therefore also match a row reading "Reply 10".
        idleUntil { texts(laidOutTall()).any { text in it } }
        return (0 until childCount).map { getChildAt(it) }.first { row -> texts(row).any { text in it } }
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** The post page that tapping the Feed row showing text opens, once it shows the post. */
    private fun postPage(text: String): ActivityController<PostDetailActivity> {
        feedList().row(text).performClick()
        // Looking up the row here only waits for the post to show on the detail page; the
        // controller is returned so a test can later back out and destroy the page.
        return next(PostDetailActivity::class.java).also { it.get().findViewById<RecyclerView>(R.id.recyclerView)!!.row(text) }
    }

    private fun openPost(text: String): RecyclerView = postPage(text).get().findViewById(R.id.recyclerView)!!

    /** Types text into the comment editor a tap opened and posts it. */
    private fun send(text: String, typed: (SocialEditText) -> Unit = {}) {
        // Must follow a tap that started InputCommentActivity. typed runs after setText, so it can
        // add to the text, as the mention test does with "@".
        val input = next(InputCommentActivity::class.java).get()
        val content = input.findViewById<SocialEditText>(R.id.content)!!
        content.setText(text)
        typed(content)
        shadowOf(input).clickMenuItem(R.id.post)
        // The editor finishing is taken as the sign that the post went through.
        idleUntil { input.isFinishing }
    }

    /** The items of the dialog a long press on a comment opens. */
    private fun menuOf(row: View): MaterialDialog {
        row.performLongClick()
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /**
     * single throws if no stored comment, or more than one, contains text, so each test uses
     * comment texts that are unique as substrings.
     */
    private fun comment(text: String) = FirestoreServer.get().list("comments").entries
        .single { text in (it.value["data"] as Map<*, *>)["content"].toString() }

    @Test
    fun aCommentIsLikedRepliedToInAThreadReportedAndDeleted() {
        signUpWithProfile("cmtauthor@example.com")
        writePost("Post with a thread")
        signUpWithProfile("cmtreader@example.com")
        val rows = openPost("Post with a thread")
        rows.rootView.findViewById<View>(R.id.send)!!.performClick()
        send("Top comment")
        val like = rows.row("Top comment").findViewById<TextView>(R.id.like)!!
        // The like count starts at "0"; one tap must raise both the shown count and the stored
        // like_count, which is read back as the Long 1.
        assertEquals("0", like.text.toString())
        like.performClick()
        idleUntil { rows.row("Top comment").findViewById<TextView>(R.id.like)!!.text.toString() == "1" }
        assertEquals(1L, comment("Top comment").value["like_count"])

        assertEquals(R.drawable.ic_solve_comment, rows.row("Top comment").findViewById<ImageView>(R.id.reply)!!.shownImage())
        // Three replies to the same top comment make the read-more link show the count as
        // read_more followed by "(3)", for example "Read more(3)" if read_more is "Read more".
        for (n in 1..3) {
            rows.row("Top comment").findViewById<View>(R.id.reply)!!.performClick()
            send("Reply $n")
        }
        val row = rows.row("Reply 3")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.readMore)!!.visibility)
        assertEquals(row.context.getString(R.string.read_more) + "(3)", row.findViewById<TextView>(R.id.readMore)!!.text.toString())
        row.findViewById<View>(R.id.readMore)!!.performClick()
        // The list's context is the PostDetailActivity, whose fragment manager gains the
        // CommentListFragment that the thread opens in.
        val detail = rows.context as PostDetailActivity
        idleUntil { detail.supportFragmentManager.fragments.any { it is CommentListFragment } }
        val thread = detail.supportFragmentManager.fragments.filterIsInstance<CommentListFragment>().single().recyclerView
        // The thread must hold the earlier replies as well as the last one; the assertion message
        // dumps the row's texts on failure.
        assertTrue(texts(thread.row("Reply 3")).toString(), texts(thread).any { "Reply 1" in it })

        // Item 0 of the comment menu is the report entry, as the menu check further down confirms.
        menuOf(rows.row("Top comment")).getRecyclerView().laidOutTall().getChildAt(0).performClick()
        val report = next(ReportActivity::class.java).get()
        report.findViewById<CheckBox>(R.id.box5)!!.isChecked = true
        shadowOf(report).clickMenuItem(R.id.report)
        idleUntil { report.isFinishing }
        val (id, stored) = comment("Top comment")
        // A report's target_id joins the comment's post_id and the comment's document id with "_".
        assertTrue(FirestoreServer.get().list("reports").values.any { it["target_id"] == "${stored["post_id"]}_$id" })

        val menu = menuOf(rows.row("Top comment"))
        // For the commenting account the menu holds exactly Report and Delete, in that order, so
        // index 1 is Delete, which then needs the positive button of a confirmation dialog.
        assertEquals(listOf(app.getString(R.string.report), app.getString(R.string.delete)), texts(menu.getRecyclerView().laidOutTall()))
        menu.getRecyclerView().getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Waits for both the stored document to be gone and the row to leave the list.
        idleUntil { FirestoreServer.get().read("comments/$id") == null && texts(rows.laidOutTall()).none { "Top comment" in it } }
    }

    @Test
    fun editingMyProfileAfterLeavingAPostICommentedOnReachesNoClosedScreen() {
        signUpWithProfile("cmtposter@example.com")
        writePost("Post left behind")
        signUpWithProfile("cmtleaver@example.com")
        val post = postPage("Post left behind")
        val rows = post.get().findViewById<RecyclerView>(R.id.recyclerView)!!
        rows.rootView.findViewById<View>(R.id.send)!!.performClick()
        send("Leaving now")
        // Waits for the new comment to show before leaving, so the page has handled the post
        // before it is destroyed.
        rows.row("Leaving now")
        post.get().onBackPressed()
        // Runs the page through pause, stop and destroy, so any later callback would reach a
        // closed screen.
        post.pause().stop().destroy()

        // On a device, what reaches the main thread's uncaught-exception handler ends the app.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Collects anything thrown to the main thread's handler during the profile edit, so that a
        // crash shows up as a failed assertion rather than being lost.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val profile = myProfile("cmtleaver")
            // On one's own profile the follow button opens EditProfileActivity.
            profile.findViewById<View>(R.id.follow)!!.performClick()
            val edit = next(EditProfileActivity::class.java).get()
            val settings = edit.findViewById<RecyclerView>(R.id.recyclerView)!!
            settings.row(app.getString(R.string.signature)).performClick()
            idle()
            (ShadowDialog.getLatestDialog() as MaterialDialog).apply {
                getInputField().setText("new signature")
                getActionButton(WhichButton.POSITIVE).performClick()
            }
            shadowOf(edit).clickMenuItem(R.id.save)
            idleUntil { edit.isFinishing && "new signature" in texts(profile.window.decorView) }
            idle()
        } finally {
            // Restores the earlier handler even if a step above fails.
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun aCommentMentioningMeOnMyPostShowsInMyMentionsAndClearsWhenRead() {
        val me = signUpWithProfile("cmtnotified@example.com")
        writePost("Notify me")
        signUpWithProfile("cmtmentioner@example.com")
        openPost("Notify me").rootView.findViewById<View>(R.id.send)!!.performClick()
        send("Well done ") { content ->
            content.setSelection(content.length())
            content.append("@")
            val users = next(FetchUserListActivity::class.java).get()
            users.findViewById<SearchView>(R.id.searchView)!!.setQuery("cmtnotified", false)
            users.findViewById<RecyclerView>(R.id.recyclerView)!!.row("cmtnotified").performClick()
            idleUntil { "@cmtnotified" in content.text.toString() }
        }
        // at_users must hold exactly the uid that signUpWithProfile returned for the mentioned
        // account.
        assertEquals(listOf(me), comment("Well done").value["at_users"])

        // Signs back in as the post's author; the action is expected to emit 0.
        run(EmailSignIn("cmtnotified@example.com", "secret12").action()).assertValue(0)
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        val tab = main.window.decorView
        // The Me tab's unread badge must show, and the stored mention_unread count is 1 for one
        // mention.
        idleUntil { tab.laidOutTall().findViewById<View>(R.id.unread)?.visibility == View.VISIBLE }
        assertEquals(1L, FirestoreServer.get().read("statuses/$me")!!["mention_unread"])
        tab.findViewById<View>(R.id.notification)!!.performClick()
        val inbox = next(NotificationActivity::class.java).get()
        // The Mentions tab opens first: it is read at once.
        assertEquals(app.getString(R.string.mentions), inbox.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(0)!!.text)
        // Opening the inbox with Mentions as its first tab clears both the badge and the stored
        // mention_unread count.
        idleUntil { tab.laidOutTall().findViewById<View>(R.id.unread)!!.visibility == View.GONE }
        assertEquals(0L, FirestoreServer.get().read("statuses/$me")!!["mention_unread"])
        assertEquals(0, inbox.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        val mentions = inbox.supportFragmentManager.fragments.filterIsInstance<FeedListFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(texts(mentions.row("Well done")).toString(), texts(mentions).any { "Notify me" in it })
        // The mention row shows the reply and more icons, in that order.
        assertEquals(listOf(R.drawable.ic_solve_comment, R.mipmap.ic_more_vert_white_24),
            listOf(R.id.reply, R.id.more).map { mentions.row("Well done").findViewById<ImageView>(it)!!.shownImage() })
    }
}
