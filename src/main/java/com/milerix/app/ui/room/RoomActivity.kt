/*
 * Hosts a live room: a tabbed pager shows a timer page, a message page and a player page, the room
 * document is kept synced from the rooms collection, and room events drive the UI. initData reads
 * RoomController.room and session, finishes at once if either is missing, and otherwise builds the
 * three fragments and wires the toolbar buttons to RoomClickListener. onViewsReady subscribes to
 * document changes, to RoomDeleted, which finishes the activity, and to timer animation status,
 * which slides the toolbar in or out and gates swiping. Back presses go through a confirm dialog
 * that deletes the room for its owner or leaves it for everyone else. All subscriptions are
 * collected in disposables.
 */
package com.milerix.app.ui.room

import app.store.hintEnabled
import app.store2.ViewModelState
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import androidx.transition.TransitionSet
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import com.milerix.app.widget.ScrollViewPager
import app.api.DocumentToModel
import com.milerix.common.catchErrorWithRetry
import com.milerix.common.documentChanges
import com.milerix.common.documentRef
import com.milerix.common.dpToPx
import com.milerix.common.event.RoomDeleted
import app.theme.Theme
import com.milerix.common.getStringRes
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.flow.toObservable
import app.core.AppConstants
import app.core.KEY_PUZZLE
import app.core.KEY_SCRAMBLE
import app.core.KEY_SHOW_SCRAMBLE
import com.milerix.core.data.SettingsManager
import com.milerix.core.data.hints
import com.milerix.core.data.swipeEnabled
import app.rooms.DeleteRoom
import app.rooms.LeaveRoom
import app.event.BackgroundManager
import app.event.ErrorHandler
import app.event.LeaveRoomConsumer
import app.event.ResultConsumer
import app.event.RoomController
import com.milerix.core.manager.RoomLeft
import app.event.TimerAnimStatusChanged
import app.room.ui.RoomMessageFragment
import app.room.ui.RoomPlayerFragment
import app.room.ui.RoomStateReducer
import app.room.ui.RoundFragment
import com.milerix.core.util.composeLoadingWithContext
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

class RoomActivity : BaseActivity<RoomStateReducer, ViewModelState>() {

    override val layoutId = R.layout.activity_room
    /**
     * The reducer is built on first access by RoomStateReducerFactory.
     */
    override val viewModel: RoomStateReducer by lazy(RoomStateReducerFactory)
    /**
     * Assigned only in initData when both room and session exist; RoomPagerAdapter and
     * RoomClickListener read it, and index 0 must stay the RoundFragment.
     */
    lateinit var fragments: List<Fragment>

    /**
     * super.onBackPressed is never called, so this method does not close the activity itself;
     * without confirmation the user stays in the room.
     */
    override fun onBackPressed() {
        val title = if (RoomController.isRoomOwner()) R.string.delete_room else R.string.leave_room
        com.afollestad.materialdialogs.MaterialDialog(this, com.afollestad.materialdialogs.ModalDialog).apply {
            message(title)
            positiveButton {
                val room = RoomController.room
                // Ownership is checked again when the button is pressed, not reused from the
                // dialog title, and if the room has become null nothing is sent.
                if (RoomController.isRoomOwner()) {
                    if (room != null) DeleteRoom(room.id).buildRequest().composeLoadingWithContext(this@RoomActivity).subscribe()
                } else {
                    // For non-owners, LeaveRoomConsumer runs on each result emitted by the leave
                    // request.
                    if (room != null) LeaveRoom(room.id).buildRequest().composeLoadingWithContext(this@RoomActivity)
                            .doOnNext(LeaveRoomConsumer(room))
                            .subscribe()
                }
            }
            show()
        }
    }

    override fun onViewsReady() {
        val id = RoomController.room?.id
        val listen = if (id != null) {
            // Each snapshot of this room's document is turned into a model by DocumentToModel,
            // with no concurrency limit and errors not delayed. The stream stops when a RoomLeft
            // event arrives. Errors go to ErrorHandler before catchErrorWithRetry, and each model
            // reaches ResultConsumer.
            io.reactivex.Observable.fromPublisher(documentRef("rooms").document(id).documentChanges())
                    .flatMap(DocumentToModel(false), false, Int.MAX_VALUE)
                    .takeUntil(toObservable(RoomLeft::class.java))
                    .doOnError(ErrorHandler)
                    .catchErrorWithRetry(false)
                    .doOnNext(ResultConsumer)
        } else {
            // Without a room id, an empty stream keeps the subscribe below uniform.
            io.reactivex.Observable.empty<Any>()
        }
        disposables.add(listen.subscribe())

        toObservable(RoomDeleted::class.java)
              .subscribe({ finish() })
              .apply(disposables::add)
        // Events are dropped while the activity is not resumed. distinctUntilChanged lets only a
        // change between shown and hidden run the animation, and the UI work is moved to the main
        // thread.
        toObservable(TimerAnimStatusChanged::class.java)
                .filter { resumed }
                .map(TimerStatusPredicate)
                .distinctUntilChanged()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // The transition must begin before the visibility change below so that the
                    // change animates as a slide from the top edge over 220 ms.
                    val transition = TransitionSet()
                    val slide = Slide()
                    slide.setSlideEdge(Gravity.TOP)
                    slide.addTarget(findViewById<AppBarLayout>(R.id.toolbarLayout))
                    transition.addTransition(slide)
                    transition.setDuration(220)
                    androidx.transition.TransitionManager.beginDelayedTransition(findViewById<AppBarLayout>(R.id.toolbarLayout), transition)

                    findViewById<AppBarLayout>(R.id.toolbarLayout).visibility = if (it) View.VISIBLE else View.GONE
                    // Swiping is allowed only while the toolbar is shown and the swipe setting is
                    // on.
                    findViewById<ScrollViewPager>(R.id.viewPager).setScroll(it && SettingsManager.settings().swipeEnabled)
                })
                .apply(disposables::add)
    }

    /**
     * The theme argument is not used; only BackgroundManager.applyImmersive runs.
     */
    override fun applyTheme(theme: Theme) {
        BackgroundManager.applyImmersive(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        BackgroundManager.observeScreenChanges(findViewById<AppBarLayout>(R.id.toolbarLayout), disposables, null)
        subscribeThemeDefault({
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(toolbarColor)
            findViewById<TabLayout>(R.id.tabLayout).setBackgroundColor(toolbarColor)
            findViewById<TabLayout>(R.id.tabLayout).n(secondaryTextColor, primaryTextColor)
            findViewById<TabLayout>(R.id.tabLayout).setSelectedTabIndicatorColor(primaryTextColor)
            (findViewById<ImageView>(R.id.next)).setImageAccentColor(primaryTextColor)
            (findViewById<ImageView>(R.id.hint)).setImageAccentColor(primaryTextColor)
            (findViewById<ImageView>(R.id.add)).setImageAccentColor(primaryTextColor)
        })
        val room = RoomController.room
        val session = RoomController.session
        // On this path, fragments, the adapter and the button listeners are never set up; the
        // activity only finishes.
        if (room == null || session == null) {
            finish()
        } else {
            // launch stores the boolean under KEY_SESSION_ID, so the same key is read here; the
            // fragment bundle below reuses that key for the session id string, but in a separate
            // Bundle.
            val fromTimer = intent.getBooleanExtra(AppConstants.KEY_SESSION_ID, false)
            val sessionId = session.sid
            // Entering from outside the timer shows a two-line waiting message instead of the
            // room's scramble, and KEY_SHOW_SCRAMBLE is false in that case.
            val scramble = if (!fromTimer) {
                getStringRes(R.string.wait_next_round) + "\n" +
                        getStringRes(R.string.scrambling)
            } else room.scramble
            val puzzleType = session.puzzle
            RoundFragment().apply {
                arguments = Bundle().apply {
                    putString(AppConstants.KEY_SESSION_ID, sessionId)
                    putString(AppConstants.KEY_SCRAMBLE, scramble)
                    putInt(AppConstants.KEY_PUZZLE, puzzleType)
                    putBoolean(AppConstants.KEY_SHOW_SCRAMBLE, fromTimer)
                }
            }.let {
                // The order must match the titles in RoomPagerAdapter.getPageTitle: timer,
                // message, players.
                fragments = listOf(it, RoomMessageFragment(), RoomPlayerFragment())
            }
            findViewById<ScrollViewPager>(R.id.viewPager).adapter = RoomPagerAdapter()
            // The limit exceeds the three pages, so every page stays attached once created.
            findViewById<ScrollViewPager>(R.id.viewPager).offscreenPageLimit = 4
            findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ScrollViewPager>(R.id.viewPager))
            toolbarTitle = room.title
            // Only the room owner sees the next button; RoomClickListener still checks ownership
            // on click.
            findViewById<ImageView>(R.id.next).visibility = if (RoomController.isRoomOwner()) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.next).setOnClickListener(RoomClickListener(RoomClickListener.MODE_NEXT, this))
            // The hint button appears only when session.puzzle is 1, saved hints exist and hints
            // are enabled.
            findViewById<ImageView>(R.id.hint).visibility = if (session.puzzle == 1 && SettingsManager.settings().hints.isNotEmpty() && SettingsManager.settings().hintEnabled) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.add).setOnClickListener(RoomClickListener(RoomClickListener.MODE_INPUT, this))
            findViewById<ImageView>(R.id.hint).setOnClickListener(RoomClickListener(RoomClickListener.MODE_HINT, this))
            findViewById<ScrollViewPager>(R.id.viewPager).setScroll(SettingsManager.settings().swipeEnabled)
            // When the callback gets true, the padding view is shown and the tabs become
            // fixed-mode, full width and 40dp high; when it gets false, they become auto-mode,
            // wrap-content and 56dp. The layoutParams are reassigned so that the new size is
            // applied.
            BackgroundManager.observeScreenChanges(null, disposables) {
                findViewById<View>(R.id.paddingView).visibility = if (it) View.VISIBLE else View.GONE
                findViewById<TabLayout>(R.id.tabLayout).layoutParams = findViewById<TabLayout>(R.id.tabLayout).layoutParams.apply {
                    height = dpToPx(if (it) 40 else 56)
                    width = if (it) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                }
                findViewById<TabLayout>(R.id.tabLayout).setTabMode(if (it) TabLayout.MODE_FIXED else TabLayout.MODE_AUTO)
            }
        }
    }

    inner class RoomPagerAdapter : androidx.fragment.app.FragmentPagerAdapter(supportFragmentManager, 1) {
        override fun getCount() = fragments.size
        override fun getPageTitle(position: Int): CharSequence? {
            // The titles are fixed at three, so a position above 2 throws; getCount stays at 3
            // because fragments always has three entries.
            val titles = listOf(getStringRes(R.string.timer), getStringRes(R.string.message), getStringRes(R.string.players))
            return titles[position]
        }

        override fun getItem(position: Int): Fragment = fragments[position]
    }

    companion object {
        const val initialTab = 0

        @JvmStatic
        fun launch(context: Context, fromTimer: Boolean) {
            RoomController.room?.let {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, RoomActivity::class.java, arrayOf(AppConstants.KEY_SESSION_ID to fromTimer))
            }
        }

        /**
         * launch under the name the room list uses.
         */
        @JvmStatic
        fun start(context: Context, fromTimer: Boolean) = launch(context, fromTimer)
    }

}
