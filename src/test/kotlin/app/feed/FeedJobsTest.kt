/*
 * Drives the feed screens end to end under Robolectric. Each test signs up one or more users and
 * then writes posts, comments, likes, follows, renames or reviews through the real activities. It
 * then checks both what the views show and what the in-process FirestoreServer store holds. Shared
 * helpers find a feed row by its text, open a post's detail screen, comment through the separate
 * comment screen and pick a topic from the '#' picker. They wait with idleUntil on a visible
 * condition instead of fixed delays. A before-hook aligns the clock and clears the last link-tap
 * time, and an after-hook signs out.
 */
package app.feed

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.account.EmailSignIn
import app.core.AppConstants
import app.feed.topic.review.TopicModel
import app.text.span.ContentLinkSpan
import android.text.Spanned
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.milerix.app.R
import com.milerix.app.ui.feed.base.FetchTopicListActivity
import com.milerix.app.ui.feed.base.FetchUserListActivity
import com.milerix.app.ui.feed.post.PostNewPostActivity
import com.milerix.app.ui.feed.topic.TopicActivity
import com.milerix.app.ui.main.MainActivity
import com.milerix.app.widget.SocialEditText
import com.milerix.picker.ImagePickerActivity
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.ui.feed.InputCommentActivity
import com.milerix.app.ui.feed.PostDetailActivity
import app.migration.SessionManager
import app.testing.feedList
import app.testing.feedTab
import app.testing.idle
import app.testing.idleUntil
import app.testing.laidOutTall
import app.testing.myProfile
import app.testing.next
import app.testing.run
import app.testing.shownImage
import app.testing.shownWord
import app.testing.signUpWithProfile
import app.testing.texts
import app.testing.writePost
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
import app.feed.topic.review.PostsFragment
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import app.testing.dialog
import app.testing.find
import app.testing.tap
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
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

/**
 * The feed's jobs: writing a post from the Feed tab with a topic, a user and an image, and the
 * topic page.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {

    /**
     * Application context used to build intents, read string resources and reach the shadow that
     * records started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the Feed tab afresh: the row showing text. */
    private fun feedRow(text: String): View {
        val list = feedList()
        // Re-reads the list's laid-out children on every call, because rows bind asynchronously;
        // firstOrNull yields null until some row's texts contain text as a whole string.
        val row = { (0 until list.laidOutTall().childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) } }
        // Waits until such a row exists, so the second call below cannot return null.
        idleUntil { row() != null }
        return row()!!
    }

    /** Opens the Feed tab afresh and taps the row showing text. */
    private fun openPost(text: String): PostDetailActivity {
        // Tapping the row starts the detail screen, and the list read below is that screen's own
        // RecyclerView, not the feed's.
        feedRow(text).performClick()
        val detail = next(PostDetailActivity::class.java).get()
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for both an adapter with rows and the post's text among the laid-out rows, since
        // the count can be non-zero before the post's own row shows its text.
        idleUntil { rows.adapter!!.itemCount > 0 && text in texts(rows.laidOutTall()) }
        assertTrue(text in texts(rows))
        return detail
    }

    /** Comments on the open post from its comment bar; the post's rows. */
    private fun comment(detail: PostDetailActivity, text: String): RecyclerView {
        // The send control of the comment bar opens a separate comment screen; the text is entered
        // there, not on the detail screen.
        detail.findViewById<View>(R.id.send)!!.performClick()
        val input = next(InputCommentActivity::class.java).get()
        input.findViewById<SocialEditText>(R.id.content)!!.setText(text)
        // Posting goes through the comment screen's menu item; waiting for that screen to finish
        // means the detail's rows returned below are the ones callers then wait on for the new
        // comment.
        shadowOf(input).clickMenuItem(R.id.post)
        idleUntil { input.isFinishing }
        return detail.findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    /** The topic page as a topic chip opens it. */
    private fun topicPage(id: String, title: String) = Robolectric.buildActivity(TopicActivity::class.java,
        Intent(app, TopicActivity::class.java).putExtra(AppConstants.dataKey, id).putExtra(AppConstants.dataKey1, title)).setup().get()

    /** The items of the post's more menu. */
    private fun menuOf(detail: PostDetailActivity): MaterialDialog {
        // The overflow entry opens a MaterialDialog; idle lets it show before the latest dialog is
        // taken, and the cast fails if some other kind of dialog came last.
        shadowOf(detail).clickMenuItem(R.id.more)
        idle()
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /**
     * Item labels of the dialog's list, read after laidOutTall has laid the list out so its items
     * have views.
     */
    private fun MaterialDialog.items() = texts(getRecyclerView().laidOutTall())

    /**
     * Robolectric's clock starts at 1970; the app's journal reads the real date, as on a device. A link tapped by an
     * earlier test is forgotten: the feed ignores a card tap within 500 ms of a link tap, which the next test's first
     * card tap could otherwise fall within on a fast machine.
     */
    @Before
    fun realDate() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // lastClickTime is static state shared by every test in the run, so it carries over from
        // one test to the next unless reset here.
        ContentLinkSpan.lastClickTime = 0L
    }

    /** Each test signs in: the next test class finds nobody signed in. */
    @After
    fun signOut() = SessionManager.signOut()

    /** The topic picker a typed '#' opens: the topic searched for and tapped, which closes the picker. */
    private fun pickTopic(title: String) {
        // The picker the typed '#' started, kept as its controller so it can be torn down at the
        // end.
        val topics = next(FetchTopicListActivity::class.java)
        // Types the title without submitting it; the result list fills from the search.
        topics.get().findViewById<SearchView>(R.id.searchView)!!.setQuery(title, false)
        val found = topics.get().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for at least one match; the first row is taken as the wanted topic, so a title
        // matching several topics picks whichever comes first.
        idleUntil { found.adapter!!.itemCount > 0 }
        found.laidOutTall().getChildAt(0).performClick()
        // The tap both inserts the topic into the editor and finishes the picker; this checks the
        // second part.
        assertTrue(topics.get().isFinishing)
        // Robolectric does not run the lifecycle on finish, so the picker is walked through pause,
        // stop and destroy by hand.
        topics.pause().stop().destroy()
    }

    @Test
    fun aPostIsWrittenWithATopicAUserMentionAndTheImagePicker() {
        // Seeds a plain topic (type 0) whose title and keyword are both cube, so the picker's
        // search for cube can find it.
        FirebaseFirestore.getInstance().collection("topics").document("t1")
            .set(mapOf("title" to "cube", "keywords" to listOf("cube"), "type" to 0L))
        signUpWithProfile("writer@example.com")

        // The Feed tab's write button starts the post editor.
        feedTab().requireView().findViewById<View>(R.id.postPost)!!.performClick()
        val editor = next(PostNewPostActivity::class.java).get()
        // Text is appended one character at a time, as a keyboard would, so the field reacts to
        // the '#' as it is typed and starts the topic picker.
        val content = editor.findViewById<SocialEditText>(R.id.content)!!
        "Sub-10 #".forEach { content.append(it.toString()) }

        pickTopic("cube")
        idle()
        // Worked example: "Sub-10 #" plus the picked title gives "Sub-10 #cube ", with a trailing
        // space after the topic; getTopics(true) then reads back [cube].
        assertEquals("Sub-10 #cube ", content.text.toString())
        assertEquals(listOf("cube"), content.getTopics(true))

        // A typed '@' starts the user picker; it is only checked on the shadow's started-activity
        // queue, not driven, so no user is mentioned in this post.
        content.append("@")
        assertEquals(FetchUserListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Before anything is added, the add-image slot shows the plus icon and the algorithm
        // button shows its label.
        assertEquals(R.mipmap.round_add_white_24, editor.findViewById<ImageView>(R.id.addImage)!!.shownImage())
        assertEquals(app.getString(R.string.algorithm), editor.findViewById<TextView>(R.id.algorithm)!!.shownWord())
        // The add button opens a source dialog; its second row (index 1) starts the image picker,
        // whose start is only checked, so the post goes out without an image.
        editor.findViewById<ImageView>(R.id.add)!!.performClick()
        idle()
        val source = ShadowDialog.getLatestDialog() as MaterialDialog
        source.getRecyclerView().laidOutTall().getChildAt(1).performClick()
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Posting the text with its topic and no image finishes the editor.
        shadowOf(editor).clickMenuItem(R.id.post)
        idle()
        assertTrue(editor.isFinishing)
    }

    /** An algorithm keyed in from the post editor's Algorithm button goes into the text with its moves coloured. */
    @Test
    fun anAlgorithmAddedToAPostIsColouredOnItsMoves() {
        signUpWithProfile("algorithms@example.com")
        feedTab().requireView().findViewById<View>(R.id.postPost)!!.performClick()
        val editor = next(PostNewPostActivity::class.java).get()
        // The Algorithm button opens a dialog whose second row starts the algorithm keypad.
        editor.findViewById<TextView>(R.id.algorithm)!!.performClick()
        idle()
        dialog().getRecyclerView().tap(1)
        val keys = next(CreateAlgorithmActivity::class.java).get()
        val pad = keys.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each move key is awaited before it is tapped, since the keypad's list binds
        // asynchronously; R is keyed before U.
        for (move in listOf("R", "U")) {
            idleUntil { pad.laidOutTall().find(move) != null }
            pad.find(move)!!.performClick()
        }
        // Saving the keypad hands the algorithm back to the editor, which writes it into the text
        // as "R U".
        shadowOf(keys).clickMenuItem(R.id.save)
        val content = editor.findViewById<SocialEditText>(R.id.content)!!
        idleUntil { content.text.toString().contains("R U") }
        // Each foreground span must cover exactly one move: the spans read back as [R, U], so none
        // of them covers the space between the moves.
        val text = content.text!!
        assertEquals(listOf("R", "U"), text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Typing on keeps one background on the block.
        text.append(" fast")
        // The count is taken over the whole text, so a second background span made for the
        // appended words fails this.
        assertEquals(1, text.getSpans(0, text.length, BackgroundColorSpan::class.java).size)
    }

    @Test
    fun aPostWrittenFromTheFeedIsListedAndItsRowOpensIt() {
        signUpWithProfile("feed@example.com")
        writePost("First sub-20 single")
        // The author's own row shows the vertical-more icon.
        assertEquals(R.mipmap.ic_more_vert_white_24, feedRow("First sub-20 single").findViewById<ImageView>(R.id.more)!!.shownImage())
        // openPost itself asserts that the detail lists the text; its result is not needed here.
        openPost("First sub-20 single")
    }

    @Test
    fun deleteIsOfferedOnlyOnOwnPostsAndDeletesIt() {
        signUpWithProfile("owner@example.com")
        writePost("Owner's post")
        // A second sign-up switches the session to the reader; on someone else's post the more
        // menu holds Report alone.
        signUpWithProfile("reader@example.com")
        assertEquals(listOf(app.getString(R.string.report)), menuOf(openPost("Owner's post")).items())

        // Signs the owner back in; the test expects the sign-in action to emit 0.
        run(EmailSignIn("owner@example.com", "secret12").action()).assertValue(0)
        val detail = openPost("Owner's post")
        val menu = menuOf(detail)
        // For the owner the menu lists Report then Delete, so Delete is index 1 below.
        assertEquals(listOf(app.getString(R.string.report), app.getString(R.string.delete)), menu.items())
        menu.getRecyclerView().getChildAt(1).performClick()
        // Delete asks for confirmation in a second dialog, whose positive button carries out the
        // delete.
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The detail screen closes itself once the delete is done.
        idleUntil { detail.isFinishing }
        assertTrue(detail.isFinishing)
        // Stored post documents keep their fields under a data map; none may still hold this
        // content.
        assertTrue(FirestoreServer.get().list("posts").values.none { (it["data"] as Map<*, *>)["content"] == "Owner's post" })
    }

    @Test
    fun aCommentWrittenOnAPostIsListedUnderIt() {
        signUpWithProfile("commenter@example.com")
        writePost("Post to comment on")
        val detail = openPost("Post to comment on")
        val rows = comment(detail, "Nice one")
        idleUntil { "Nice one" in texts(rows.laidOutTall()) }
        // single fails if the comment shows in more than one row, so this also proves it is listed
        // once.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Nice one" in texts(it) }
        // A comment with no replies binds with its reply block hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.replyLayout)!!.visibility)
    }

    @Test
    fun theLikeOfAPostWithCommentsLikesThePost() {
        signUpWithProfile("commented@example.com")
        writePost("Post with comments to like")
        // The liker is a different user from the author and comments first, so the screen has a
        // comment row with a like control of its own.
        signUpWithProfile("postliker@example.com")
        comment(openPost("Post with comments to like"), "Not this one")
        // A fresh detail screen is opened, and the comment is awaited in its list.
        val detail = openPost("Post with comments to like")
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { "Not this one" in texts(rows.laidOutTall()) }
        // The like of the screen's bottom bar, not the one of the comment's row.
        val like = detail.findViewById<TextView>(R.id.like)!!
        // Comment rows reuse the id like, so the view is checked to sit in bottomLayout before it
        // is tapped.
        assertEquals(R.id.bottomLayout, (like.parent as View).id)
        like.performClick()
        // Waits for the bottom bar's counter to read 1.
        idleUntil { like.text.toString() == "1" }
        // Locates the post's document id, the map key, by its stored content.
        val postId = FirestoreServer.get().list("posts").entries.single { (it.value["data"] as Map<*, *>)["content"] == "Post with comments to like" }.key
        // like_count sits at the top level of the post document, beside the data map, and must be
        // 1.
        assertEquals(1L, FirestoreServer.get().read("posts/$postId")!!["like_count"])
        // The comment's own like_count stays 0, and its row below still shows 0.
        assertEquals(0L, FirestoreServer.get().list("comments").values.single { (it["data"] as Map<*, *>)["content"] == "Not this one" }["like_count"])
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Not this one" in texts(it) }
        assertEquals("0", row.findViewById<TextView>(R.id.like)!!.text.toString())
    }

    @Test
    fun theTopicPageLooksUpItsTopicAndItsPostButtonOpensTheEditor() {
        // Seeds topic t2 with type 0 and no content ids, the plain kind of topic page, as opposed
        // to the product topic of type 1 used later.
        FirebaseFirestore.getInstance().collection("topics").document("t2")
            .set(mapOf("title" to "megaminx", "keywords" to listOf("megaminx"), "type" to 0L, "content_id" to emptyList<String>()))
        signUpWithProfile("topic@example.com")
        // The page gets the id under dataKey, the title under dataKey1 and -1 under dataKey2.
        val page = Robolectric.buildActivity(TopicActivity::class.java, Intent(app, TopicActivity::class.java)
            .putExtra(AppConstants.dataKey, "t2").putExtra(AppConstants.dataKey1, "megaminx").putExtra(AppConstants.dataKey2, -1))
            .setup().get()
        // Waits until the view model's current model is a TopicModel of type 0; the cast fails if
        // another model is current.
        idleUntil { (page.viewModel.currentModel() as TopicModel).type == 0 }

        // On a plain topic the post button shows the add-post icon and starts the editor directly,
        // with no dialog in between.
        assertEquals(R.drawable.ic_post_add, page.findViewById<ImageView>(R.id.post)!!.shownImage())
        page.findViewById<View>(R.id.post)!!.performClick()
        val editor = next(PostNewPostActivity::class.java).get().intent
        // The keys shift by one: the page's id from dataKey reaches the editor under dataKey1 and
        // its title under dataKey2, so t2 and megaminx arrive there.
        assertEquals("t2", editor.getStringExtra(AppConstants.dataKey1))
        assertEquals("megaminx", editor.getStringExtra(AppConstants.dataKey2))
    }

    @Test
    fun aTopicAndAUserTypedInAPostAreLinksAndTheTopicLinksPageListsItAndPostsUnderIt() {
        // Seeds topic t4, skewbing, of type 0, so the page's post button goes straight to the
        // editor.
        FirebaseFirestore.getInstance().collection("topics").document("t4")
            .set(mapOf("title" to "skewbing", "keywords" to listOf("skewbing"), "type" to 0L, "content_id" to emptyList<String>()))
        // The first sign-up creates the user to mention; the second becomes the author for the
        // rest of the test.
        signUpWithProfile("linked@example.com")
        signUpWithProfile("topic-linker@example.com")
        feedTab().requireView().findViewById<View>(R.id.postPost)!!.performClick()
        val editor = next(PostNewPostActivity::class.java).get()
        val content = editor.findViewById<SocialEditText>(R.id.content)!!
        "Try #".forEach { content.append(it.toString()) }
        // After the pick the content reads "Try #skewbing ", and typing "with @" then starts the
        // user picker.
        pickTopic("skewbing")
        "with @".forEach { content.append(it.toString()) }
        val users = next(FetchUserListActivity::class.java).get()
        // The user picker is searched for linked, and the row whose texts hold exactly linked is
        // tapped; texts is a list of whole strings, so the author's row, topic-linker, does not
        // match.
        users.findViewById<SearchView>(R.id.searchView)!!.setQuery("linked", false)
        val named = users.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { "linked" in texts(named.laidOutTall()) }
        (0 until named.childCount).map { named.getChildAt(it) }.first { "linked" in texts(it) }.performClick()
        // Worked example: "Try #" + "skewbing " + "with @" + "linked " gives the awaited text,
        // each pick adding a trailing space.
        idleUntil { content.text.toString() == "Try #skewbing with @linked " }
        shadowOf(editor).clickMenuItem(R.id.post)
        idleUntil { editor.isFinishing }

        // The feed shows the topic and the user as links; the topic's opens its page.
        val text = feedRow("Try #skewbing with @linked").findViewById<TextView>(R.id.postContent)!!
        val spanned = text.text as Spanned
        // Sorted by start so the topic link comes first, whatever order getSpans returns them in,
        // before each is mapped to the text it covers.
        val links = spanned.getSpans(0, spanned.length, ContentLinkSpan::class.java).sortedBy { spanned.getSpanStart(it) }
        assertEquals(listOf("#skewbing", "@linked"), links.map { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) })
        // Clicking the topic link starts the topic page for t4.
        links[0].onClick(text)
        val page = next(TopicActivity::class.java).get()
        // The page's list may not exist yet, so the null case counts as not ready until the list
        // holds the post.
        idleUntil { page.findViewById<RecyclerView>(R.id.recyclerView)?.let { "Try #skewbing with @linked" in texts(it.laidOutTall()) } == true }

        // The page's post button opens the editor with the topic typed; the words are added and posted.
        val postFromPage = { words: String ->
            page.findViewById<View>(R.id.post)!!.performClick()
            val again = next(PostNewPostActivity::class.java).get()
            val field = again.findViewById<SocialEditText>(R.id.content)!!
            assertEquals("#skewbing ", field.text.toString())
            field.append(words)
            shadowOf(again).clickMenuItem(R.id.post)
            idleUntil { again.isFinishing }
        }
        // postFromPage opens the editor from the page each time and checks that the topic is
        // already typed as "#skewbing "; this first call adds again.
        postFromPage("again")
        // The new post is found by its words; its stored topics hold the topic's id t4, not its
        // title.
        val posted = FirestoreServer.get().list("posts").values.single { "again" in (it["data"] as Map<*, *>)["content"].toString() }
        assertEquals(listOf("t4"), posted["topics"])

        // Ten more make twelve, more than a page (10): the link's page, opened again and once more, lists each once.
        repeat(10) { postFromPage("more $it") }
        // The twelve expected texts: the first post as typed, then the page's posts, whose
        // prefilled "#skewbing " comes before again and before more 0 to more 9.
        val all = listOf("Try #skewbing with @linked", "#skewbing again") + List(10) { "#skewbing more $it" }
        // Two rounds, so reopening the same page must not list any post twice.
        repeat(2) {
            links[0].onClick(text)
            // Each click starts a fresh topic page, and its list is read anew.
            val rows = next(TopicActivity::class.java).get().findViewById<RecyclerView>(R.id.recyclerView)!!
            idleUntil { texts(rows.laidOutTall()).containsAll(all) }
            // Rows outside the twelve are ignored and both sides are sorted, so only that each
            // text appears exactly once is checked, not the order.
            assertEquals(all.sorted(), texts(rows).filter { it in all }.sorted())
            // The author's profile, Posts page: the twelve once each, newest first.
            val posts = myProfile("topic-linker").fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            idleUntil { texts(posts.laidOutTall()).containsAll(all) }
            // all is in writing order, so reversed means newest first; unlike the check above, the
            // order counts here.
            assertEquals(all.reversed(), texts(posts).filter { it in all })
        }
    }

    @Test
    fun anotherUsersProfileFromAPostsAvatarIsFollowedListedAndUnfollowed() {
        // signUpWithProfile returns the new user's id, used below to build the follow document's
        // path.
        val author = signUpWithProfile("followed@example.com")
        writePost("Follow me")
        val fan = signUpWithProfile("fan@example.com")
        // Tapping the avatar on the author's row opens that author's profile.
        feedRow("Follow me").findViewById<View>(R.id.avatar)!!.performClick()
        val profile = next(UserProfileActivity2::class.java).get()
        val follow = profile.findViewById<TextView>(R.id.follow)!!
        val count = profile.findViewById<TextView>(R.id.followerCount)!!
        // The follow controls are waited for to become visible before the count is read.
        idleUntil { profile.findViewById<View>(R.id.followLayout)!!.visibility == View.VISIBLE }
        assertEquals("0", count.text.toString())
        follow.performClick()
        idleUntil { count.text.toString() == "1" }
        assertEquals(app.getString(R.string.following), follow.text.toString())
        // The follow document's id is follower id, underscore, followed id, and it holds
        // is_following true.
        assertEquals(true, FirestoreServer.get().read("users_following/${fan}_$author")!!["is_following"])

        profile.findViewById<View>(R.id.followerLayout)!!.performClick()
        val followers = next(UserListActivity::class.java).get().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { "fan" in texts(followers.laidOutTall()) }
        assertTrue("fan" in texts(followers))
        // My own profile's following count lists the user I follow.
        val leader = myProfile("fan").findViewById<android.view.ViewGroup>(R.id.leaderLayout)!!
        // The leader row's first child is the right-arrow icon.
        assertEquals(R.mipmap.ic_arrow_right, (leader.getChildAt(0) as ImageView).shownImage())
        leader.performClick()
        val following = next(UserListActivity::class.java).get().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { "followed" in texts(following.laidOutTall()) }
        assertTrue("followed" in texts(following))

        // Tapping again unfollows: the count falls back to 0, the label reverts, and the same
        // document is still read, now with is_following false.
        follow.performClick()
        idleUntil { count.text.toString() == "0" }
        assertEquals(app.getString(R.string.follow), follow.text.toString())
        assertEquals(false, FirestoreServer.get().read("users_following/${fan}_$author")!!["is_following"])
    }

    @Test
    fun myProfileFromTheMeTabCardIsEditedToANewName() {
        val uid = signUpWithProfile("renamer@example.com")
        val profile = myProfile("renamer")
        // On one's own profile the follow control reads Edit profile and opens the profile editor.
        assertEquals(app.getString(R.string.edit_profile), profile.findViewById<TextView>(R.id.follow)!!.text.toString())
        profile.findViewById<View>(R.id.follow)!!.performClick()

        val edit = next(EditProfileActivity::class.java).get()
        val rows = edit.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The editor's rows are awaited until one shows the current name renamer; tapping that row
        // opens a text-input dialog.
        idleUntil { "renamer" in texts(rows.laidOutTall()) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "renamer" in texts(it) }.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The new name is typed into the dialog and confirmed; the editor's save item then stores
        // it.
        dialog.getInputField().setText("Renamed")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(edit).clickMenuItem(R.id.save)
        idleUntil { edit.isFinishing }
        // The name lands in the user's document under username.
        assertEquals("Renamed", FirestoreServer.get().read("users/$uid")!!["username"])
        // The profile screen opened before the edit updates to show the new name.
        idleUntil { "Renamed" in texts(profile.window.decorView) }
        // The texts are passed as the message, so a failure shows what the screen did hold.
        assertTrue(texts(profile.window.decorView).toString(), "Renamed" in texts(profile.window.decorView))
    }

    @Test
    fun aReviewWrittenFromAProductTopicIsListedInItsReviewsTab() {
        // Seeds t3 as a product topic: type 1, with content_id [p3].
        FirebaseFirestore.getInstance().collection("topics").document("t3")
            .set(mapOf("id" to "t3", "title" to "speedcube", "keywords" to listOf("speedcube"), "type" to 1L, "content_id" to listOf("p3")))
        signUpWithProfile("reviewer@example.com")
        val page = topicPage("t3", "speedcube")
        // Waits until the page's current model is the topic as type 1.
        idleUntil { (page.viewModel.currentModel() as TopicModel).type == 1 }
        // On a product topic the post button opens a dialog; its row 1 starts the review editor,
        // and row 0, used below, starts a plain post.
        page.findViewById<View>(R.id.post)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().laidOutTall().getChildAt(1).performClick()

        val editor = next(PostReviewActivity::class.java).get()
        // The write control opens the review section, which shows as its layout becoming visible.
        editor.findViewById<View>(R.id.write)!!.performClick()
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.reviewLayout)!!.visibility)
        assertEquals(R.mipmap.ic_toolbar_arrow_drop_down_white, editor.findViewById<ImageView>(R.id.hide)!!.shownImage())
        assertEquals(app.getString(R.string.algorithm), editor.findViewById<TextView>(R.id.algorithm)!!.shownWord())
        editor.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 4f
        // Pros, cons and verdict each hold their own field with id content, so each field is
        // looked up inside its part.
        for ((part, text) in listOf(R.id.prosLayout to "Smooth turning", R.id.consLayout to "Loud", R.id.verdictLayout to "Worth it")) {
            editor.findViewById<View>(part)!!.findViewById<SocialEditText>(R.id.content)!!.setText(text)
        }
        shadowOf(editor).clickMenuItem(R.id.post)
        idleUntil { editor.isFinishing }
        // The review is found by production_id p3, which is in the topic's content_id and differs
        // from the topic id t3.
        val review = FirestoreServer.get().list("posts").values.single { (it["data"] as Map<*, *>)["production_id"] == "p3" }
        // The 4f rating is compared as a Long through Number, whatever numeric type the store
        // kept.
        assertEquals(4L, ((review["data"] as Map<*, *>)["rating"] as Number).toLong())

        // A post written from the product's page is listed in its Posts tab.
        page.findViewById<View>(R.id.post)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().laidOutTall().getChildAt(0).performClick()
        val postEditor = next(PostNewPostActivity::class.java).get()
        // Set in one go, not char by char, since this post needs no topic or mention.
        postEditor.findViewById<SocialEditText>(R.id.content)!!.setText("Bought one")
        shadowOf(postEditor).clickMenuItem(R.id.post)
        idleUntil { postEditor.isFinishing }

        // A new page instance is built, so its tabs load the stored post and review afresh.
        val again = topicPage("t3", "speedcube")
        // The tabs fragment appears only once the product topic is loaded; its child fragments
        // hold the Posts and Reviews lists.
        idleUntil { again.supportFragmentManager.fragments.any { it is ProductionTabsFragment } }
        val posts = again.supportFragmentManager.fragments.filterIsInstance<ProductionTabsFragment>().single().childFragmentManager
            .fragments.filterIsInstance<PostsFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { "Bought one" in texts(posts.laidOutTall()) }
        // Page 1 of the pager is the Reviews tab, switched to before that list is read.
        again.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        idle()
        val reviews = again.supportFragmentManager.fragments.filterIsInstance<ProductionTabsFragment>().single().childFragmentManager
            .fragments.filterIsInstance<ReviewsFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Joined into one string, so the pros text is matched as a substring rather than as a
        // whole row text.
        idleUntil { "Smooth turning" in texts(reviews.laidOutTall()).joinToString() }
        assertTrue(texts(reviews).toString(), "Smooth turning" in texts(reviews).joinToString())
    }

    @Test
    fun anotherUsersLikeShowsOnTheMeTabAndInTheNotificationsLikes() {
        val author = signUpWithProfile("liked@example.com")
        writePost("Like this")
        signUpWithProfile("liker@example.com")
        // The like control on the feed row likes the post as the liker.
        feedRow("Like this").findViewById<View>(R.id.likeCount)!!.performClick()
        // Once the like is recorded, the author's statuses document counts one unread like.
        idleUntil { FirestoreServer.get().read("statuses/$author")?.get("like_unread") == 1L }

        run(EmailSignIn("liked@example.com", "secret12").action()).assertValue(0)
        // A fresh main screen for the signed-in author, switched to the Me tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.me
        val me = main.window.decorView
        // The Me view is measured and laid out by hand, at 1080 by 6000, on every check, so the
        // unread badge can be found and its visibility read.
        idleUntil { me.apply { measure(0, 0); layout(0, 0, 1080, 6000) }.findViewById<View>(R.id.unread)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, me.findViewById<View>(R.id.unread)!!.visibility)
        me.findViewById<View>(R.id.notification)!!.performClick()

        val inbox = next(NotificationActivity::class.java).get()
        // The inbox's second tab (index 1) reads the likes string followed by (1) for the one
        // like.
        assertEquals(app.getString(R.string.likes) + "(1)", inbox.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.text)
        // Opening the inbox resets like_unread to 0.
        assertEquals(0L, FirestoreServer.get().read("statuses/$author")!!["like_unread"])
        // Read: the Me tab's badge goes.
        idleUntil { me.apply { measure(0, 0); layout(0, 0, 1080, 6000) }.findViewById<View>(R.id.unread)!!.visibility == View.GONE }
        assertEquals(View.GONE, me.findViewById<View>(R.id.unread)!!.visibility)
        // Switching to tab 1 shows the likes list, the inbox's only FeedFragment.
        inbox.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        idle()
        val likes = inbox.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { "Like this" in texts(likes.laidOutTall()) }
        // The like row names both the post and the liker.
        assertTrue(texts(likes).toString(), "Like this" in texts(likes) && "liker" in texts(likes))
    }

    @Test
    fun aReaderSortsAPostsCommentsOldestFirstAndReportsThePost() {
        signUpWithProfile("sorted@example.com")
        writePost("Post to sort")
        signUpWithProfile("sorter@example.com")
        val detail = openPost("Post to sort")
        // Two comments are written in order, so newest-first and oldest-first differ.
        comment(detail, "Older comment")
        val rows = comment(detail, "Newer comment")
        idleUntil { "Newer comment" in texts(rows.laidOutTall()) }

        // The sort control sits inside the post's list and opens a popup list.
        rows.findViewById<View>(R.id.sort)!!.performClick()
        idle()
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, 2, 2)
        // The popup's item at position 2 is taken as oldest first; the wait ends once Older
        // comment is listed above Newer comment.
        idleUntil { texts(rows.laidOutTall()).let { "Older comment" in it && it.indexOf("Older comment") < it.indexOf("Newer comment") } }
        // in 0 until also fails if Older comment is missing, since indexOf then gives -1.
        texts(rows).let { assertTrue(it.toString(), it.indexOf("Older comment") in 0 until it.indexOf("Newer comment")) }

        // For this reader the more menu's first item is Report, which opens the report screen.
        menuOf(detail).getRecyclerView().getChildAt(0).performClick()
        val report = next(ReportActivity::class.java).get()
        // One reason box is ticked before reporting.
        report.findViewById<CheckBox>(R.id.box5)!!.isChecked = true
        shadowOf(report).clickMenuItem(R.id.report)
        idleUntil { report.isFinishing }
        val postId = FirestoreServer.get().list("posts").entries.single { (it.value["data"] as Map<*, *>)["content"] == "Post to sort" }.key
        // A stored report's target_id is the post's document id.
        assertTrue(FirestoreServer.get().list("reports").values.any { it["target_id"] == postId })
    }
}
