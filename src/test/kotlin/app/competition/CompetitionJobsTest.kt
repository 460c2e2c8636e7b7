/*
 * Tests the Competition tab against in-process Firestore and auth. seedCompetition writes week w51
 * with two items, and users are made with storeUser and signed in. Calling signIn again switches
 * accounts, which lets one test act as a host and a guest. Screens are reached with next(), which
 * builds an activity of the given class from its latest start. settle and idleUntil advance the
 * emulated main looper and also sleep for real, because timer and server callbacks depend on both.
 * @Before sets the clock to wall time, and @After signs out after every test.
 */
package app.competition

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.milerix.app.R
import com.milerix.app.ui.competition.CompetitionRankingActivity
import com.milerix.app.ui.main.MainActivity
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.milerix.app.ui.competition.CompetitionActivity
import org.robolectric.shadows.ShadowDialog
import android.view.MotionEvent
import com.milerix.app.widget.TimerLayout
import java.time.Duration
import app.migration.SessionManager
import com.google.firebase.firestore.FirestoreServer
import com.milerix.app.ui.room.CreateRoomActivity
import com.milerix.app.ui.room.RoomActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import app.room.ui.RoomMessageFragment
import app.room.ui.RoomPlayerFragment
import app.room.ui.RoundFragment
import android.view.ViewGroup
import app.room.state.ProfileFragment
import com.afollestad.materialdialogs.list.getRecyclerView
import com.milerix.app.ui.competition.ShareCompetitionActivity
import org.junit.After
import com.google.firebase.Timestamp
import app.testing.idle
import app.testing.idleUntil
import app.testing.laidOutTall
import app.testing.next
import app.testing.run
import app.testing.shownImage
import app.testing.shownWord
import app.testing.signIn
import app.testing.storeUser
import app.testing.texts
import app.competition.items.CompetitionUploadSource
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import com.milerix.app.ui.base.user.UserProfileActivity2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Competition tab's jobs: this week's competition listed, its ranking, taking part, share links added and deleted. */
@RunWith(RobolectricTestRunner::class)
class CompetitionJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** This week's competition with a 3x3 and a 2x2 item, five scrambles each. */
    private fun seedCompetition() {
        // The competition opens one hour before now and ends seven days after it, so it is running
        // for the whole test.
        val now = System.currentTimeMillis()
        val week = FirebaseFirestore.getInstance().collection("competitions").document("w51")
        week.set(mapOf("id" to "w51", "status" to 0L, "title" to "Week 51", "number" to 51L, "start" to now - 3600_000L,
            "end" to now + 7 * 86400_000L, "items" to listOf("cube3", "cube2"), "cube3" to 0L, "cube2" to 0L,
            "limit" to 5L, "created" to Timestamp.now()))
        for (item in listOf("cube3", "cube2")) {
            // Each item's document is named "ci_" plus the item, which is the path the first
            // submit test reads its times from.
            week.collection("competition_items").document("ci_$item")
                .set(mapOf("item" to item, "scrambles" to listOf("R U2 F'", "F R' U2", "U F2 R", "R2 U F'", "F U' R2")))
        }
    }

    /**
     * Returns storeUser's value, which the tests use as the user's uid.
     */
    private fun signUp(email: String, vip: Boolean = false) = storeUser(email, vip).also { signIn(email) }

    private lateinit var main: MainActivity

    private fun competitionTab(): CompetitionsFragment {
        // Each call builds a new MainActivity and replaces main, so later helpers act on the
        // latest one.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.competition
        idle()
        // The Competitions fragment is nested one level down, so it is looked up in the child
        // fragment managers of the top-level fragments.
        return main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CompetitionsFragment>().single()
    }

    /**
     * Each round advances the looper 300 ms of emulated time and sleeps 100 ms of real time. The
     * default 5 rounds give 1.5 s emulated and 0.5 s real.
     */
    private fun settle(times: Int = 5) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(100) }

    private fun touch(layout: TimerLayout, action: Int) {
        // Down and event times are both the current uptime, and the touch lands at (10,10).
        layout.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        settle(2)
    }

    /** One timed solve by touch: held until the timer runs (status 4), then stopped. */
    private fun solve(layout: TimerLayout, status: () -> Int) {
        // At most three hold-and-release tries, each holding for one full settle(). A try is
        // skipped once the status reads 4, so a running timer is not touched again.
        repeat(3) {
            if (status() != 4) {
                touch(layout, MotionEvent.ACTION_DOWN); settle(); touch(layout, MotionEvent.ACTION_UP)
            }
        }
        assertEquals(4, status())
        Thread.sleep(200)
        // A second down and up stops the running timer, and settle lets the stopped time be
        // recorded.
        touch(layout, MotionEvent.ACTION_DOWN); touch(layout, MotionEvent.ACTION_UP); settle()
    }

    @Before
    fun realDate() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @After
    fun signOut() = SessionManager.signOut()

    /** A new user's five equal 3x3 times, sent through the app's own submit. */
    private fun submitted(email: String, vip: Boolean, millis: Long, item: String = "cube3") = signUp(email, vip).also {
        // Five timed entries named t0 to t4, all with the same millis, so their average is that
        // same value.
        run(CompetitionUploadSource("w51", item, TimeSummary(List(5) { SolveTime.Timed("t$it", millis) }), 0, 0, item).action())
    }

    /** A ranking's rows as (rank, name), laid out. */
    private fun RecyclerView.ranked() = (0 until laidOutTall().childCount).map { getChildAt(it) }
        .map { it.findViewById<TextView>(R.id.ranking)!!.text.toString() to it.findViewById<TextView>(R.id.userName)!!.text.toString() }

    /** The Competition tab's rows for this week; the one at row opens its ranking. */
    private fun rankingFromTab(row: Int): ActivityController<CompetitionRankingActivity> {
        val list = competitionTab().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Two rows, one for each seeded item.
        idleUntil { list.adapter!!.itemCount == 2 }
        list.laidOutTall()
        assertEquals(listOf("3x3x3", "2x2x2"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() })
        val joins = (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.join)!! }
        // shownWord checks that the Join word is on screen, not just set on the view.
        assertEquals(List(2) { app.getString(R.string.join) }, joins.map { it.shownWord() })
        // Join is outlined: its word is not drawn on a fill of its own colour.
        joins.forEach { assertNotEquals(it.currentTextColor, (it.background as GradientDrawable).color?.defaultColor) }
        // Row 0 is the 3x3 item and row 1 the 2x2 item, in the order seeded.
        list.getChildAt(row).performClick()
        return next(CompetitionRankingActivity::class.java)
    }

    @Test
    fun thisWeeksItemsAreListedByPuzzleNameAndARowOpensItsRanking() {
        seedCompetition()
        signUp("ranked@example.com")
        val ranking = rankingFromTab(1)
        // dataKey carries the competition id and dataKey1 the item.
        assertEquals("w51", ranking.intent.getStringExtra(AppConstants.dataKey))
        assertEquals("cube2", ranking.intent.getStringExtra(AppConstants.dataKey1))
    }

    @Test
    fun joinSolveTheScramblesAndSubmitShowsTheResultInTheRanking() {
        seedCompetition()
        // A slower entrant is listed before this user submits.
        submitted("earlier@example.com", false, 30000, "cube2")
        val uid = signUp("entrant@example.com")
        val ranking = rankingFromTab(1).get()
        val rows = ranking.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Before this user submits, Join is visible and only the earlier entrant is ranked.
        idleUntil { ranking.findViewById<View>(R.id.join)!!.visibility == View.VISIBLE && rows.adapter!!.itemCount == 1 }
        assertEquals("earlier", rows.laidOutTall().getChildAt(0).findViewById<TextView>(R.id.userName)!!.text.toString())
        ranking.findViewById<View>(R.id.join)!!.performClick()
        idle()
        // No 2x2 session yet: confirm, then name one.
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        val add = ShadowDialog.getLatestDialog() as MaterialDialog
        add.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("2x2 weekly")
        add.getActionButton(WhichButton.POSITIVE).performClick()
        val competition = next(CompetitionActivity::class.java).get()
        val layout = competition.findViewById<TimerLayout>(R.id.startTimerLayout)!!
        // One solve for each of the five seeded scrambles.
        repeat(5) { solve(layout) { competition.timerScreen.timerState().status } }
        assertEquals(5, competition.presenter.currentModel.times.size)
        // Open until the times are submitted.
        assertEquals(false, competition.isFinishing)
        assertEquals(app.getString(R.string.confirm), competition.findViewById<TextView>(R.id.confirm)!!.shownWord())
        competition.findViewById<View>(R.id.confirm)!!.performClick()
        idleUntil { competition.isFinishing }

        val card = ranking.findViewById<View>(R.id.userRanking)!!
        // Two rows and a visible card show that the submitted times have been ranked.
        idleUntil { rows.adapter!!.itemCount == 2 && card.visibility == View.VISIBLE }
        // The card shows this user's place and average, and the rows keep their own.
        assertEquals("1", card.findViewById<TextView>(R.id.ranking)!!.shownWord())
        // Each times document holds a "times" list of entries, and this user's entry is picked by
        // user_id.
        val stored = FirestoreServer.get().list("competitions/w51/competition_items/ci_cube2/times").values
            .flatMap { it["times"] as List<*> }.map { it as Map<*, *> }.single { it["user_id"] == uid }
        // The card gives the average as the rows do, with its milliseconds.
        assertEquals(SessionManager.instance.timerSetting.format((stored["avg"] as Number).toLong()),
            card.findViewById<TextView>(R.id.avg)!!.shownWord())
        // This user is ranked ahead of the 30000 ms entrant.
        assertEquals(listOf("1" to "entrant", "2" to "earlier"), rows.ranked())
    }

    @Test
    fun othersRowsShowTheirVipBadgeAndATapOpensTheirProfile() {
        seedCompetition()
        // The rival is VIP with 9000 ms, the fastest of the entrants made here.
        val rival = submitted("rival@example.com", true, 9000)
        // The rival is given a wca_id, and this test expects the verified mark on that profile.
        FirebaseFirestore.getInstance().collection("users").document(rival).update("wca_id", "2019RIVA01")
        submitted("plain@example.com", false, 12000)
        // Nine more make eleven entrants, more than the ten times documents the ranking reads: each is ranked once.
        val racers = List(9) { "racer$it" }
        // Racer times run 10000, 10100 … 10800, between the rival's 9000 and the plain user's
        // 12000, so the expected order is rival, racer0 to racer8, then plain.
        racers.forEachIndexed { i, name -> submitted("$name@example.com", false, 10000L + 100 * i) }
        signUp("onlooker@example.com")
        val rows = rankingFromTab(0).get().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Entrants of the class's other tests may stand between them; each row is ranked by its place.
        val entrants = listOf("rival") + racers + "plain"
        // Names from other tests are filtered out, and the remaining names must keep exactly this
        // order.
        idleUntil { rows.ranked().map { it.second }.filter { it in entrants } == entrants }
        // Ranks must run 1, 2, 3 … with no gap or repeat across every row shown.
        assertEquals(rows.ranked().indices.map { "${it + 1}" }, rows.ranked().map { it.first })
        val shown = (0 until rows.laidOutTall().childCount).map { rows.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.userName)!!.text.toString() in listOf("rival", "plain") }
        assertEquals(listOf("rival", "plain"), shown.map { it.findViewById<TextView>(R.id.userName)!!.text.toString() })
        // The record badge shows for the VIP rival and is gone for the plain user.
        assertEquals(listOf(View.VISIBLE, View.GONE), shown.map { it.findViewById<View>(R.id.record)!!.visibility })
        assertEquals(R.drawable.ic_badge_vip, shown[0].findViewById<ImageView>(R.id.record)!!.shownImage())
        shown[0].performClick()
        val profile = next(UserProfileActivity2::class.java)
        // The profile is opened for the rival's uid.
        assertEquals(rival, profile.intent.getStringExtra(AppConstants.dataKey))
        // The paid, verified user's name shows the VIP crown and the verified mark, two different images.
        val badges = listOf(R.id.vip, R.id.verify).map { profile.get().findViewById<View>(it)!! }
        idleUntil { badges.all { it.visibility == View.VISIBLE } }
        assertEquals(listOf(R.drawable.ic_badge_vip, R.drawable.ic_badge_verify), badges.map { (it as ImageView).shownImage() })
    }

    /** The ranking's row of this user tapped: the user's profile. */
    private fun profileFromRanking(ranking: CompetitionRankingActivity, name: String): UserProfileActivity2 {
        val rows = ranking.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for at least one row before searching by name, and single() requires exactly one
        // row with that name.
        idleUntil { rows.adapter!!.itemCount > 0 }
        (0 until rows.laidOutTall().childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.userName)!!.text.toString() == name }.performClick()
        return next(UserProfileActivity2::class.java).get()
    }

    /** The first result row on the profile's competitions page, tapped once ready. */
    private fun tapRecord(profile: UserProfileActivity2, ready: (View) -> Boolean = { true }) {
        val list = profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The row is found again on every call, because the list may rebind while loading.
        val record = { list.laidOutTall().getChildAt(0)?.findViewById<ViewGroup>(R.id.items)?.getChildAt(0) }
        // ready lets a caller wait for content inside the row, not just for the row itself.
        idleUntil { record()?.let(ready) == true }
        record()!!.performClick()
        idle()
    }

    /** The latest list dialog's row tapped. */
    private fun pick(row: Int) = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        .run { measure(0, 0); layout(0, 0, 480, 600); findViewHolderForAdapterPosition(row)!!.itemView.performClick(); idle() }

    @Test
    fun linksAddedToMyResultFromMyRecordAreSeenByAnotherUser() {
        seedCompetition()
        submitted("linker@example.com", false, 11000)
        val mine = profileFromRanking(rankingFromTab(0).get(), "linker")
        tapRecord(mine)
        pick(0)
        val share = next(ShareCompetitionActivity::class.java).get()
        val rows = share.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each tap on a row followed by the first dialog choice adds one link row, and this is
        // repeated three times.
        repeat(3) { rows.laidOutTall().getChildAt(it).performClick(); idle(); pick(0) }
        assertEquals(R.drawable.ic_solve_delete, rows.getChildAt(0).findViewById<ImageView>(R.id.delete)!!.shownImage())
        val links = listOf("https://youtu.be/solve51", "https://example.com/@linker", "https://example.com/typo")
        // The three URLs are typed in row order, so the third one is the one deleted later.
        links.forEachIndexed { i, url -> rows.laidOutTall().getChildAt(i).findViewById<EditText>(R.id.url)!!.setText(url) }
        shadowOf(share).clickMenuItem(R.id.save)
        idleUntil { share.isFinishing }
        // Reopened, the last link is deleted and the shorter list saved.
        tapRecord(mine)
        pick(0)
        val again = next(ShareCompetitionActivity::class.java).get()
        // Deletes the third row, and the dialog that follows is confirmed.
        again.findViewById<RecyclerView>(R.id.recyclerView)!!.laidOutTall().getChildAt(2).findViewById<View>(R.id.delete)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(again).clickMenuItem(R.id.save)
        idleUntil { again.isFinishing }
        // A second account views the same result.
        signUp("linkviewer@example.com")
        tapRecord(profileFromRanking(rankingFromTab(0).get(), "linker")) { it.findViewById<View>(R.id.reconstruction)!!.visibility == View.VISIBLE }
        // Two links remain after the third was deleted.
        assertEquals(2, (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView().adapter!!.itemCount)
        pick(1)
        // The second link opens as an intent whose data is that URL.
        assertEquals(links[1], shadowOf(app).nextStartedActivity.dataString)
    }

    /** Fills the room form as "Evening race"/"1234", names a new session and opens the room. */
    private fun openRoom(form: CreateRoomActivity): ActivityController<RoomActivity> {
        form.findViewById<EditText>(R.id.roomTitle)!!.setText("Evening race")
        form.findViewById<EditText>(R.id.password)!!.setText("1234")
        shadowOf(form).clickMenuItem(R.id.create)
        // Creating the room asks for a new session's name before the room opens.
        idle()
        val add = ShadowDialog.getLatestDialog() as MaterialDialog
        add.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("Race 3x3")
        add.getActionButton(WhichButton.POSITIVE).performClick()
        return next(RoomActivity::class.java)
    }

    @Test
    fun aRoomIsCreatedFromTheCompetitionTabWithTheDurationAndIntervalItShows() {
        val uid = signUp("host@example.com")
        competitionTab()
        shadowOf(main).clickMenuItem(R.id.add)
        val form = next(CreateRoomActivity::class.java).get()
        // The form's defaults are shown as 1 hour and 2 minutes.
        assertEquals("1 " + app.getString(R.string.hours), form.findViewById<TextView>(R.id.duration)!!.text.toString())
        assertEquals("2 " + app.getString(R.string.minutes), form.findViewById<TextView>(R.id.interval)!!.text.toString())
        openRoom(form)
        assertTrue(form.isFinishing)
        val room = FirestoreServer.get().list("rooms").values.single { it["user_id"] == uid }
        // The same defaults are stored in milliseconds: 3600000 for one hour and 120000 for two
        // minutes.
        assertEquals(listOf("Evening race", "1234", 3600_000L, 120_000L), listOf(room["title"], room["password"], room["duration"], room["interval"]))
    }

    @Test
    fun theOwnerLeavingTheRoomByBackDeletesIt() {
        val uid = signUp("roomkeeper@example.com")
        competitionTab()
        shadowOf(main).clickMenuItem(R.id.add)
        val room = openRoom(next(CreateRoomActivity::class.java).get()).get()
        assertTrue(FirestoreServer.get().list("rooms").values.any { it["user_id"] == uid })
        // Back asks for confirmation, and confirming is what deletes the owner's room.
        room.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idleUntil { FirestoreServer.get().list("rooms").values.none { it["user_id"] == uid } }
        assertTrue(FirestoreServer.get().list("rooms").values.none { it["user_id"] == uid })
    }

    /** The first room of the Competition tab's rooms list tapped and this password typed. */
    private fun tapRoomWith(password: String) {
        val rooms = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<app.room.ui.RoomListFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { rooms.adapter!!.itemCount > 0 }
        // The lock icon shows because the room was created with a password.
        assertEquals(R.drawable.ic_room_lock, rooms.laidOutTall().getChildAt(0).findViewById<ImageView>(R.id.lock)!!.shownImage())
        rooms.getChildAt(0).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(password)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    /** host opens "Evening race"/"1234"; guest, at the rooms list (first), joins it with a new session. */
    private fun joined(host: String, guest: String, hosting: (RoomActivity) -> Unit = {}, first: () -> Unit = {}): ActivityController<RoomActivity> {
        signUp(host)
        competitionTab()
        shadowOf(main).clickMenuItem(R.id.add)
        // hosting runs while the host is still signed in, before the guest signs up.
        hosting(openRoom(next(CreateRoomActivity::class.java).get()).get())
        signUp(guest)
        // Opening the tab again rebuilds main for the guest, and first() runs there before the
        // right password is typed.
        competitionTab()
        first()
        tapRoomWith("1234")
        val add = ShadowDialog.getLatestDialog() as MaterialDialog
        add.getCustomView().findViewById<EditText>(R.id.sessionName)!!.setText("Guest 3x3")
        add.getActionButton(WhichButton.POSITIVE).performClick()
        return next(RoomActivity::class.java)
    }

    /**
     * Finds the one room whose players list holds the current uid, so it must be called while the
     * guest is signed in.
     */
    private fun guestRoom() = FirestoreServer.get().list("rooms").values.single { (it["players"] as List<*>).contains(FirebaseAuth.getInstance().uid) }

    @Test
    fun aSecondUserJoinsTheRoomFromTheRoomsListWithItsPasswordNotAWrongOne() {
        // A wrong password first: the refusal text must appear as a TextView child of the content
        // view, and only then is the right password used.
        val room = joined("roomhostess@example.com", "roomvisitor@example.com") {
            tapRoomWith("9999")
            val content = main.findViewById<ViewGroup>(android.R.id.content)!!
            val refused = app.getString(R.string.password_error)
            idleUntil { (0 until content.childCount).any { (content.getChildAt(it) as? TextView)?.text?.toString() == refused } }
            assertTrue((0 until content.childCount).any { (content.getChildAt(it) as? TextView)?.text?.toString() == refused })
        }
        assertEquals("Evening race", room.get().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title.toString())
        // Host and guest are both in the players list.
        assertEquals(2, (guestRoom()["players"] as List<*>).size)
    }

    @Test
    fun aPlayerLeavingTheRoomByBackIsTakenOffItsPlayers() {
        val room = joined("leftalone@example.com", "roomleaver@example.com").get()
        val id = guestRoom()["id"]
        room.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Once the guest leaves, the players list shrinks to one entry, the owner's uid.
        idleUntil { (FirestoreServer.get().read("rooms/$id")["players"] as List<*>).size == 1 }
        assertEquals(listOf(FirestoreServer.get().read("rooms/$id")["user_id"]), FirestoreServer.get().read("rooms/$id")["players"])
        // The leave message is named after the part of the leaving user's email before the @.
        assertTrue(FirestoreServer.get().list("rooms/$id/messages").values.any { it["content"] == "roomleaver left" })
    }

    @Test
    fun theOwnerStartsARoundAndAPlayersTimeReachesTheRoomsPlayers() {
        lateinit var owners: RoomActivity
        val room = joined("roundhost@example.com", "roundplayer@example.com", { owners = it }).get()
        // The guest signed in last, so this is the player's uid.
        val player = FirebaseAuth.getInstance().uid
        val id = guestRoom()["id"]
        // Switches to the host, so the next round is started by the owner.
        signIn("roundhost@example.com")
        assertEquals(listOf(R.drawable.ic_timer_add, R.drawable.ic_timer_next), listOf(R.id.add, R.id.next).map { owners.findViewById<ImageView>(it)!!.shownImage() })
        owners.findViewById<View>(R.id.next)!!.performClick()
        // Starting a round sets the room's round field to 1.
        idleUntil { FirestoreServer.get().read("rooms/$id")["round"] == 1L }
        settle()
        signIn("roundplayer@example.com")
        // The room's fragments are the round page at 0, the messages page at 1 and the players
        // page at 2.
        val round = room.fragments[0] as RoundFragment
        solve(round.requireView().findViewById(R.id.startTimerLayout)!!) { round.viewModel.currentModel.timer.status }
        // The player's time for round 1 is stored as message m_<uid>_1.
        idleUntil { FirestoreServer.get().read("rooms/$id/messages/m_${player}_1") != null }
        val time = FirestoreServer.get().read("rooms/$id/messages/m_${player}_1")["data"] as Map<*, *>
        val players = (room.fragments[2] as RoomPlayerFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The expected status is the stored time formatted the way the app formats times.
        val shown = SessionManager.instance.timerSetting.formatSpanned((time["time"] as Number).toLong(), 0).toString()
        idleUntil { players.laidOutTall().childCount == 2 && players.getChildAt(1).findViewById<TextView>(R.id.status)!!.text.toString() == shown }
        assertEquals(shown, players.getChildAt(1).findViewById<TextView>(R.id.status)!!.text.toString())
    }

    /** Types text in this room's message page and sends it. */
    private fun say(room: RoomActivity, text: String) {
        val chat = (room.fragments[1] as RoomMessageFragment).requireView()
        chat.findViewById<EditText>(R.id.editText)!!.setText(text)
        assertEquals(R.drawable.ic_room_send, chat.findViewById<ImageView>(R.id.send)!!.shownImage())
        chat.findViewById<View>(R.id.send)!!.performClick()
        settle()
    }

    private fun messagesOf(room: RoomActivity) = (room.fragments[1] as RoomMessageFragment).requireView()
        .findViewById<RecyclerView>(R.id.recyclerView)!!.laidOutTall().let(::texts)

    @Test
    fun twoPlayersChatInTheRoom() {
        lateinit var owners: RoomActivity
        val guests = joined("chathost@example.com", "chatguest@example.com", { owners = it }).get()
        // The guest is signed in after joined, so "Ready?" is sent from the guest's account.
        say(guests, "Ready?")
        // Switches to the host before the host speaks, so each message is sent under its own
        // author.
        signIn("chathost@example.com")
        say(owners, "Go!")
        idleUntil { "Ready?" in messagesOf(owners) && "Go!" in messagesOf(guests) }
        assertTrue("Ready?" in messagesOf(owners) && "Go!" in messagesOf(guests))
    }
}
