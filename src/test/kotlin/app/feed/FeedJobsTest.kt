package app.feed

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailLogin
import app.account.EmailSignIn
import app.core.AppConstants
import app.feed.postdetail.HomeAllFeedFragment
import app.feed.topic.review.TopicModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.milerix.app.R
import com.milerix.app.ui.feed.base.FetchTopicListActivity
import com.milerix.app.ui.feed.base.FetchUserListActivity
import com.milerix.app.ui.feed.post.PostNewPostActivity
import com.milerix.app.ui.feed.topic.TopicActivity
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.widget.SocialEditText
import com.milerix.picker.ImagePickerActivity
import io.reactivex.Observable
import android.view.ViewGroup
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.ui.feed.InputCommentActivity
import com.milerix.app.ui.feed.PostDetailActivity
import com.milerix.app.ui.person.setting.WhatNewActivity
import app.migration.SessionManager
import com.google.firebase.Timestamp
import com.milerix.app.ui.base.user.UserListActivity
import com.milerix.app.ui.base.user.UserProfileActivity2
import com.afollestad.materialdialogs.input.getInputField
import com.milerix.app.ui.person.EditProfileActivity
import android.widget.RatingBar
import androidx.viewpager.widget.ViewPager
import com.milerix.app.ui.feed.post.PostReviewActivity
import com.milerix.app.ui.person.inbox.NotificationActivity
import com.google.android.material.tabs.TabLayout
import android.widget.CheckBox
import com.milerix.app.ui.base.ReportActivity
import android.widget.ListView
import app.feed.detail.FeedFragment
import app.feed.topic.review.ProductionTabsFragment
import app.feed.topic.review.ReviewsFragment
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

/**
 * The feed's jobs: writing a post from the Feed tab with a topic, a user and an image, and the
 * topic page.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper and the app's background work run until done() holds. */
    private fun waitUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) {
            Thread.sleep(10)
            idle()
        }
    }

    private fun <T> run(source: Observable<T>) = source.test().also { waitUntil { it.valueCount() > 0 || it.isTerminated } }

    /**
     * Signs a user up and in by e-mail. The profile that naming oneself on the edit-info screen
     * writes is stored here as the app reads it.
     */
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

    private fun feedTab(): HomeAllFeedFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.feed
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeAllFeedFragment>().single()
    }

    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /** The next screen of this type started (the main screen's own What's-new page aside). */
    private fun <T : android.app.Activity> next(type: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        waitUntil {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component!!.className != WhatNewActivity::class.java.name }
            intent != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Writes a post from the Feed tab's button, as in the editor test. */
    private fun writePost(text: String) {
        feedTab().requireView().findViewById<View>(R.id.postPost)!!.performClick()
        val editor = next(PostNewPostActivity::class.java).get()
        editor.findViewById<SocialEditText>(R.id.content)!!.setText(text)
        shadowOf(editor).clickMenuItem(R.id.post)
        waitUntil { editor.isFinishing }
    }

    /** Opens the Feed tab afresh: the row showing text. */
    private fun feedRow(text: String): View {
        val list = feedTab().childFragmentManager.fragments.filterIsInstance<HomeAllFeedFragment.FeedTabFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val row = { (0 until list.laidOut().childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) } }
        waitUntil { row() != null }
        return row()!!
    }

    /** Opens the Feed tab afresh and taps the row showing text. */
    private fun openPost(text: String): PostDetailActivity {
        feedRow(text).performClick()
        val detail = next(PostDetailActivity::class.java).get()
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { rows.adapter!!.itemCount > 0 && text in texts(rows.laidOut()) }
        assertTrue(text in texts(rows))
        return detail
    }

    /** Comments on the open post from its comment bar; the post's rows. */
    private fun comment(detail: PostDetailActivity, text: String): RecyclerView {
        detail.findViewById<View>(R.id.send)!!.performClick()
        val input = next(InputCommentActivity::class.java).get()
        input.findViewById<SocialEditText>(R.id.content)!!.setText(text)
        shadowOf(input).clickMenuItem(R.id.post)
        waitUntil { input.isFinishing }
        return detail.findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    /** The topic page as a topic chip opens it. */
    private fun topicPage(id: String, title: String) = Robolectric.buildActivity(TopicActivity::class.java,
        Intent(app, TopicActivity::class.java).putExtra(AppConstants.dataKey, id).putExtra(AppConstants.dataKey1, title)).setup().get()

    /** The items of the post's more menu. */
    private fun menuOf(detail: PostDetailActivity): MaterialDialog {
        shadowOf(detail).clickMenuItem(R.id.more)
        idle()
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    private fun MaterialDialog.items() = texts(getRecyclerView().laidOut())

    /** Robolectric's clock starts at 1970; the app's journal reads the real date, as on a device. */
    @Before
    fun realDate() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    /** Each test signs in: the next test class finds nobody signed in. */
    @After
    fun signOut() = SessionManager.signOut()

    @Test
    fun aPostIsWrittenWithATopicAUserMentionAndTheImagePicker() {
        FirebaseFirestore.getInstance().collection("topics").document("t1")
            .set(mapOf("title" to "cube", "keywords" to listOf("cube"), "type" to 0L))
        signUp("writer@example.com")

        feedTab().requireView().findViewById<View>(R.id.postPost)!!.performClick()
        val editor = next(PostNewPostActivity::class.java).get()
        val content = editor.findViewById<SocialEditText>(R.id.content)!!
        "Sub-10 #".forEach { content.append(it.toString()) }

        val topics = next(FetchTopicListActivity::class.java)
        topics.get().findViewById<SearchView>(R.id.searchView)!!.setQuery("cube", false)
        val found = topics.get().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { found.adapter!!.itemCount > 0 }
        found.laidOut().getChildAt(0).performClick()
        assertTrue(topics.get().isFinishing)
        topics.pause().stop().destroy()
        idle()
        assertEquals("Sub-10 #cube ", content.text.toString())
        assertEquals(listOf("cube"), content.getTopics(true))

        content.append("@")
        assertEquals(FetchUserListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        editor.findViewById<ImageView>(R.id.add)!!.performClick()
        idle()
        val source = ShadowDialog.getLatestDialog() as MaterialDialog
        source.getRecyclerView().laidOut().getChildAt(1).performClick()
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        shadowOf(editor).clickMenuItem(R.id.post)
        idle()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun aPostWrittenFromTheFeedIsListedAndItsRowOpensIt() {
        signUp("feed@example.com")
        writePost("First sub-20 single")
        openPost("First sub-20 single")
    }

    @Test
    fun deleteIsOfferedOnlyOnOwnPostsAndDeletesIt() {
        signUp("owner@example.com")
        writePost("Owner's post")
        signUp("reader@example.com")
        assertEquals(listOf(app.getString(R.string.report)), menuOf(openPost("Owner's post")).items())

        run(EmailSignIn("owner@example.com", "secret12").action()).assertValue(0)
        val detail = openPost("Owner's post")
        val menu = menuOf(detail)
        assertEquals(listOf(app.getString(R.string.report), app.getString(R.string.delete)), menu.items())
        menu.getRecyclerView().getChildAt(1).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { detail.isFinishing }
        assertTrue(detail.isFinishing)
        assertTrue(FirestoreServer.get().list("posts").values.none { (it["data"] as Map<*, *>)["content"] == "Owner's post" })
    }

    @Test
    fun aCommentWrittenOnAPostIsListedUnderIt() {
        signUp("commenter@example.com")
        writePost("Post to comment on")
        val detail = openPost("Post to comment on")
        val rows = comment(detail, "Nice one")
        waitUntil { "Nice one" in texts(rows.laidOut()) }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Nice one" in texts(it) }
        // A comment with no replies binds with its reply block hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.replyLayout)!!.visibility)
    }

    @Test
    fun theTopicPageLooksUpItsTopicAndItsPostButtonOpensTheEditor() {
        FirebaseFirestore.getInstance().collection("topics").document("t2")
            .set(mapOf("title" to "megaminx", "keywords" to listOf("megaminx"), "type" to 0L))
        signUp("topic@example.com")
        val page = Robolectric.buildActivity(TopicActivity::class.java, Intent(app, TopicActivity::class.java)
            .putExtra(AppConstants.dataKey, "t2").putExtra(AppConstants.dataKey1, "megaminx").putExtra(AppConstants.dataKey2, -1))
            .setup().get()
        waitUntil { (page.viewModel.currentModel() as TopicModel).type == 0 }

        page.findViewById<View>(R.id.post)!!.performClick()
        val editor = next(PostNewPostActivity::class.java).get().intent
        assertEquals("t2", editor.getStringExtra(AppConstants.dataKey1))
        assertEquals("megaminx", editor.getStringExtra(AppConstants.dataKey2))
    }

    @Test
    fun anotherUsersProfileFromAPostsAvatarIsFollowedListedAndUnfollowed() {
        val author = signUp("followed@example.com")
        writePost("Follow me")
        val fan = signUp("fan@example.com")
        feedRow("Follow me").findViewById<View>(R.id.avatar)!!.performClick()
        val profile = next(UserProfileActivity2::class.java).get()
        val follow = profile.findViewById<TextView>(R.id.follow)!!
        val count = profile.findViewById<TextView>(R.id.followerCount)!!
        waitUntil { profile.findViewById<View>(R.id.followLayout)!!.visibility == View.VISIBLE }
        assertEquals("0", count.text.toString())
        follow.performClick()
        waitUntil { count.text.toString() == "1" }
        assertEquals(app.getString(R.string.following), follow.text.toString())
        assertEquals(true, FirestoreServer.get().read("users_following/${fan}_$author")!!["is_following"])

        profile.findViewById<View>(R.id.followerLayout)!!.performClick()
        val followers = next(UserListActivity::class.java).get().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { "fan" in texts(followers.laidOut()) }
        assertTrue("fan" in texts(followers))
        // My own profile's following count lists the user I follow.
        myProfile("fan").findViewById<View>(R.id.leaderLayout)!!.performClick()
        val following = next(UserListActivity::class.java).get().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { "followed" in texts(following.laidOut()) }
        assertTrue("followed" in texts(following))

        follow.performClick()
        waitUntil { count.text.toString() == "0" }
        assertEquals(app.getString(R.string.follow), follow.text.toString())
        assertEquals(false, FirestoreServer.get().read("users_following/${fan}_$author")!!["is_following"])
    }

    /** Opens my profile from the Me tab's card, which shows my name. */
    private fun myProfile(name: String): UserProfileActivity2 {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        val me = main.window.decorView
        waitUntil { name in texts(me.apply { measure(0, 0); layout(0, 0, 1080, 6000) }) }
        var card = me.findViewById<TextView>(R.id.extra)!! as View
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        return next(UserProfileActivity2::class.java).get()
    }

    @Test
    fun myProfileFromTheMeTabCardIsEditedToANewName() {
        val uid = signUp("renamer@example.com")
        val profile = myProfile("renamer")
        assertEquals(app.getString(R.string.edit_profile), profile.findViewById<TextView>(R.id.follow)!!.text.toString())
        profile.findViewById<View>(R.id.follow)!!.performClick()

        val edit = next(EditProfileActivity::class.java).get()
        val rows = edit.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { "renamer" in texts(rows.laidOut()) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "renamer" in texts(it) }.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText("Renamed")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(edit).clickMenuItem(R.id.save)
        waitUntil { edit.isFinishing }
        assertEquals("Renamed", FirestoreServer.get().read("users/$uid")!!["username"])
        waitUntil { "Renamed" in texts(profile.window.decorView) }
        assertTrue(texts(profile.window.decorView).toString(), "Renamed" in texts(profile.window.decorView))
    }

    @Test
    fun aReviewWrittenFromAProductTopicIsListedInItsReviewsTab() {
        FirebaseFirestore.getInstance().collection("topics").document("t3")
            .set(mapOf("id" to "t3", "title" to "speedcube", "keywords" to listOf("speedcube"), "type" to 1L, "content_id" to listOf("p3")))
        signUp("reviewer@example.com")
        val page = topicPage("t3", "speedcube")
        waitUntil { (page.viewModel.currentModel() as TopicModel).type == 1 }
        page.findViewById<View>(R.id.post)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().laidOut().getChildAt(1).performClick()

        val editor = next(PostReviewActivity::class.java).get()
        editor.findViewById<View>(R.id.write)!!.performClick()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.reviewLayout)!!.visibility)
        editor.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 4f
        for ((part, text) in listOf(R.id.prosLayout to "Smooth turning", R.id.consLayout to "Loud", R.id.verdictLayout to "Worth it")) {
            editor.findViewById<View>(part)!!.findViewById<SocialEditText>(R.id.content)!!.setText(text)
        }
        shadowOf(editor).clickMenuItem(R.id.post)
        waitUntil { editor.isFinishing }
        val review = FirestoreServer.get().list("posts").values.single { (it["data"] as Map<*, *>)["production_id"] == "p3" }
        assertEquals(4L, ((review["data"] as Map<*, *>)["rating"] as Number).toLong())

        val again = topicPage("t3", "speedcube")
        waitUntil { again.supportFragmentManager.fragments.any { it is ProductionTabsFragment } }
        again.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        idle()
        val reviews = again.supportFragmentManager.fragments.filterIsInstance<ProductionTabsFragment>().single().childFragmentManager
            .fragments.filterIsInstance<ReviewsFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { "Smooth turning" in texts(reviews.laidOut()).joinToString() }
        assertTrue(texts(reviews).toString(), "Smooth turning" in texts(reviews).joinToString())
    }

    @Test
    fun anotherUsersLikeShowsOnTheMeTabAndInTheNotificationsLikes() {
        val author = signUp("liked@example.com")
        writePost("Like this")
        signUp("liker@example.com")
        feedRow("Like this").findViewById<View>(R.id.likeCount)!!.performClick()
        waitUntil { FirestoreServer.get().read("statuses/$author")?.get("like_unread") == 1L }

        run(EmailSignIn("liked@example.com", "secret12").action()).assertValue(0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        val me = main.window.decorView
        waitUntil { me.apply { measure(0, 0); layout(0, 0, 1080, 6000) }.findViewById<View>(R.id.unread)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, me.findViewById<View>(R.id.unread)!!.visibility)
        me.findViewById<View>(R.id.notification)!!.performClick()

        val inbox = next(NotificationActivity::class.java).get()
        assertEquals(app.getString(R.string.likes) + "(1)", inbox.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.text)
        assertEquals(0L, FirestoreServer.get().read("statuses/$author")!!["like_unread"])
        // Read: the Me tab's badge goes.
        waitUntil { me.apply { measure(0, 0); layout(0, 0, 1080, 6000) }.findViewById<View>(R.id.unread)!!.visibility == View.GONE }
        assertEquals(View.GONE, me.findViewById<View>(R.id.unread)!!.visibility)
        inbox.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        idle()
        val likes = inbox.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { "Like this" in texts(likes.laidOut()) }
        assertTrue(texts(likes).toString(), "Like this" in texts(likes) && "liker" in texts(likes))
    }

    @Test
    fun aReaderSortsAPostsCommentsOldestFirstAndReportsThePost() {
        signUp("sorted@example.com")
        writePost("Post to sort")
        signUp("sorter@example.com")
        val detail = openPost("Post to sort")
        comment(detail, "Older comment")
        val rows = comment(detail, "Newer comment")
        waitUntil { "Newer comment" in texts(rows.laidOut()) }

        rows.findViewById<View>(R.id.sort)!!.performClick()
        idle()
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 2, 2)
        waitUntil { texts(rows.laidOut()).let { "Older comment" in it && it.indexOf("Older comment") < it.indexOf("Newer comment") } }
        texts(rows).let { assertTrue(it.toString(), it.indexOf("Older comment") in 0 until it.indexOf("Newer comment")) }

        menuOf(detail).getRecyclerView().getChildAt(0).performClick()
        val report = next(ReportActivity::class.java).get()
        report.findViewById<CheckBox>(R.id.box5)!!.isChecked = true
        shadowOf(report).clickMenuItem(R.id.report)
        waitUntil { report.isFinishing }
        val postId = FirestoreServer.get().list("posts").entries.single { (it.value["data"] as Map<*, *>)["content"] == "Post to sort" }.key
        assertTrue(FirestoreServer.get().list("reports").values.any { it["target_id"] == postId })
    }
}
