/*
 * Hosts a three-page pager for the selected session and drives its toolbar controls. It keeps
 * sessionId, the stored setting and the page fragments in agreement. initLayout builds the
 * SelectionBar and the page list, and initBindLayout subscribes pager and event-bus streams into
 * disposables. helper must be set before initBindLayout reaches helper.initBinding(). Every
 * session switch goes through setSessionId, which pushes a new id into the pages only when it
 * differs from the current one.
 */
package app.store

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager.widget.ViewPager
import com.milerix.app.R
import com.milerix.app.ui.person.setting.WhatNewActivity
import com.milerix.app.ui.timer.BarChartSettingActivity
import com.milerix.app.widget.ScrollViewPager
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.viewpager.pageScrollStateChanges
import com.jakewharton.rxbinding3.viewpager.pageSelections
import cube.timer.app.DATA_KEY
import app.migration.SessionManager
import app.dialog.AddSessionDialog
import app.dialog.FilterEditDialog
import app.dialog.SessionListFragment
import cube.timer.app.event.NotFoundSession
import cube.timer.app.event.PreviousEvent
import app.event.SelectedSessionChanged
import app.event.SessionChanged
import app.event.SessionLoaded
import app.event.Setting
import app.event.TimerAnimStatusChanged
import app.event.TimerStatusChanged
import cube.timer.app.event.db.AlgSessionDao
import app.algorithm.dao.SessionStore
import app.solve.selection.SelectionBar
import cube.timer.app.event.training.TrainingTypeResource
import cube.timer.app.event.view.layoutChanges
import cube.timer.app.model.Session_
import cube.timer.app.rx.asDao
import app.solve.input.BaseTimerModel
import app.solve.input.TimerBaseFragment
import app.solve.input.option.FilterChangeHandler
import app.solve.input.option.SolveListFragment
import app.solve.input.option.SolveListViewModel
import cube.timer.core.applyThemeRunnable
import cube.timer.core.common.ActionRunner
import cube.timer.core.common.getSetting
import cube.timer.core.px
import cube.timer.core.setTextColorFromTheme
import cube.timer.core.stringRes
import cube.timer.core.supportEvents
import cube.timer.core.tint
import app.event.PlainEventJ
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_timer_main.*
import kotlinx.android.synthetic.main.fragment_timer_main.view.*
import org.jetbrains.anko.startActivity

class TimerMainFragment : TimerBaseFragment() {

    /**
     * Read once at construction. Afterwards only setSessionId changes it, and it writes the same
     * value back to the setting.
     */
    private var sessionId: String = getSetting(Setting.SelectedSessionIdSetting) as String
    /**
     * Empty until initLayout fills it. Before then the page getters return null and setSessionId
     * skips the pages.
     */
    var fragments: List<Fragment> = listOf()
    /**
     * The page-selection filter checks isInitialized because reading this before initLayout sets
     * it would throw.
     */
    lateinit var helper: SelectionBar
    override val layoutId = R.layout.fragment_timer_main

    override fun View.initBindLayout() {
        // Each selected index first updates the toolbar rows. IdleState is posted only when the
        // bar is set, its flagSelect is on and this view is visible.
        disposables.add(findViewById<ViewPager>(R.id.viewPager).pageSelections()
                .doOnNext(PageSelectionHandler(1, this@TimerMainFragment))
                .filter { this@TimerMainFragment::helper.isInitialized && helper.flagSelect && visibility == View.VISIBLE }
                .doOnNext(PageSelectedSink)
                .subscribe())
        disposables.add(findViewById<ViewPager>(R.id.viewPager).pageScrollStateChanges()
                .doOnNext {
                    // State 1 is ViewPager's dragging state, so a drag that starts on the first
                    // page is reported to that page.
                    if (it == 1 && findViewById<ViewPager>(R.id.viewPager).currentItem == 0) {
                        timerFragment()?.onPagerDrag()
                    }
                }
                .subscribe())
        // A separate subscription to the scroll-state stream lets TabSelectedSink post
        // DismissEvent2 whenever a drag starts.
        disposables.add(findViewById<ViewPager>(R.id.viewPager)
                .pageScrollStateChanges()
                .doOnNext(TabSelectedSink)
                .subscribe())

        // For a session with a training type, the event waits for the resource lookup and is
        // re-emitted once per lookup emission. Otherwise it passes straight through.
        disposables.add(SelectedSessionChanged::class.java.supportEvents()
                .flatMap { event ->
                    event.session?.trainingType?.let { type ->
                        TrainingTypeResource.getString(requireActivity(), type).asDao(requireContext()).map { event }
                    } ?: Observable.just(event)
                }.subscribe {
                    setSessionId(it.session?.sid ?: "")
                })

        // Statuses 0 and 3 map to true, which shows the toolbar. distinctUntilChanged animates
        // only when that flag flips, and events are dropped while this view is hidden.
        disposables.add(TimerAnimStatusChanged::class.java.supportEvents().filter { visibility == View.VISIBLE }
                .map { it.status == 0 || it.status == 3 }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The slide lasts one millisecond per pixel of toolbar height. For example, a
                    // 120 px toolbar slides for 120 ms.
                    TransitionManager.beginDelayedTransition(this as ViewGroup, TransitionSet()
                            .addTransition(Slide(Gravity.TOP)
                                    .addTarget(this@TimerMainFragment.toolbarLayout))
                            .setDuration(this@TimerMainFragment.toolbarLayout.height.toLong()))
                    this@TimerMainFragment.toolbarLayout.visibility = if (it) View.VISIBLE else View.GONE
                    this@TimerMainFragment.viewPager.setScroll(SessionManager.timerSetting.pagerScrollable)
                })

        // Here this is the root View, matching PageSelectionHandler type 0, which casts host to
        // View.
        disposables.add(TimerStatusChanged::class.java.supportEvents()
                .map { it.status }
                .filter { visibility == View.VISIBLE }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageSelectionHandler(0, this)))

        // Each NotFoundSession opens an AddSessionDialog and merges its results into this stream.
        disposables.add(NotFoundSession::class.java.supportEvents()
                .flatMap { AddSessionDialog(requireContext()).show() }
                .subscribe())

        // sessionId is read at event time, so only edits to the currently selected session update
        // the title.
        disposables.add(SessionChanged::class.java.supportEvents()
                .filter { it.session.sid == sessionId }
                .subscribe(SessionTitleUpdater(this)))

        disposables.add(helper.initBinding().subscribe())

        // About one second after binding, opens WhatNewActivity through ActionRunner. This is
        // skipped if the fragment is no longer added by then.
        Handler().postDelayed({
            if (isAdded) {
                try {
                    ActionRunner.execute {
                        requireContext().startActivity<WhatNewActivity>()
                    }
                } catch (e:Exception){
                    // a failure to open the screen is ignored
                }
            }

        }, 1000)
    }

    override fun View.initLayout() {
        helper = SelectionBar(this@TimerMainFragment.deleteLayout, true)
        // Reads fragments at call time and takes the page at index 1 when it is a
        // SolveListFragment, otherwise an empty list. The list must be filled by then, or the
        // index throws.
        helper.selectedIdsProvider = {
            val f = fragments[1]
            if (f is SolveListFragment) {
                f.selectedNames
            } else {
                listOf<String>()
            }
        }
        helper.sessionIdProvider = {
            val f = fragments[0]
            if (f is ReconstructionFragment) {
                f.viewModel.currentModel().sessionId
            } else {
                ""
            }
        }

        // Re-applies toolbar, tab and icon colours from the theme, with the subscription kept in
        // disposables.
        applyThemeRunnable(disposables) {
            session.setTextColor(textColor)
            session.setTextColorFromTheme(textColor)
            toolbar.setBackgroundColor(toolbarColor)
            this@TimerMainFragment.deleteLayout.setBackgroundColor(toolbarColor)
            sort.tint(textColor)
            chart.tint(textColor)
            chartTransform.tint(textColor)
            add.tint(textColor)
            next.tint(textColor)
            previous.tint(textColor)
            hint.tint(textColor)
            toolbarLayout.setBackgroundColor(toolbarColor)
            tabLayout.setTabTextColors(unSelectedColor, textColor)
            tabLayout.setSelectedTabIndicatorColor(textColor)
        }

        // Runs before the page list exists, so any fallback in setSessionId only updates the title
        // and setting. The pages then receive the resolved sessionId through DATA_KEY below.
        refreshSession()
        updateButtonVisibility()

        // The index order is relied on by the getters, the providers, the gesture action and
        // updateLayoutVisibility: 0 is ReconstructionFragment, 1 is SolveListFragment and 2 is
        // SolveChartFragment.
        fragments = listOf(
                ReconstructionFragment().apply { arguments = Bundle().apply { putString(DATA_KEY, sessionId) } },
                SolveListFragment().apply { arguments = Bundle().apply { putString(DATA_KEY, sessionId) } },
                SolveChartFragment().apply { arguments = Bundle().apply { putString(DATA_KEY, sessionId) } })

        findViewById<ScrollViewPager>(R.id.viewPager).adapter = this@TimerMainFragment.SessionPagerAdapter()
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ScrollViewPager>(R.id.viewPager))
        // With three pages, a limit of 2 keeps every page alive whichever page is current.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2

        findViewById<View>(R.id.session).setOnClickListener { showSessionList() }
        findViewById<View>(R.id.sort).setOnClickListener {
            // reconstructionFragment returns the page at index 1. Its root model must be a
            // SolveListViewModel, or the cast throws.
            reconstructionFragment()?.run {
                val model = getRootModel() as SolveListViewModel
                FilterEditDialog(requireContext(), model.filter, FilterChangeHandler(this)).show()
            }
        }
        findViewById<View>(R.id.chart).setOnClickListener { requireContext().startActivity<BarChartSettingActivity>(DATA_KEY to sessionId) }
        findViewById<View>(R.id.chartTransform).setOnClickListener {
            solveChartFragment()?.run {
                if (!chartShown) {
                    showChart()
                } else {
                    showSummary()
                }
            }
        }
        // swallows clicks on the toolbar area
        findViewById<View>(R.id.toolbarLayout).setOnClickListener {}
        findViewById<View>(R.id.hint).setOnClickListener { timerFragment()?.showHint() }
        findViewById<View>(R.id.next).setOnClickListener { timerFragment()?.showNext() }
        // Previous is sent as PlainEventJ into the event stream of the page-0 view model.
        findViewById<View>(R.id.previous).setOnClickListener { timerFragment()?.viewModel?.events?.onNext(PlainEventJ) }
        findViewById<View>(R.id.add).setOnClickListener { timerFragment()?.switchAddMode(!SessionManager.timerSetting.addEnabled) }

        // Gesture codes 3 and 7 act only on page 0, running the primary and the secondary gesture
        // action respectively. Other codes and pages are ignored.
        findViewById<ScrollViewPager>(R.id.viewPager).action = {
            if (findViewById<ScrollViewPager>(R.id.viewPager).currentItem == 0 && (it == 3 || it == 7)) {
                timerFragment()?.performAction(if (it == 3) SessionManager.timerSetting.primaryGestureAction else SessionManager.timerSetting.secondaryGestureAction)
            }
        }

        // Wires the page-0 fragment's own buttons to the same actions as the toolbar. This happens
        // only if page 0 is a ReconstructionFragment.
        timerFragment()?.run {
            onSessionClick = { showSessionList() }
            onHintClick = { timerFragment()?.showHint() }
            onNextClick = { timerFragment()?.showNext() }
            onPreviousClick = { timerFragment()?.viewModel?.events?.onNext(PlainEventJ) }
        }

        // When the flag is true, tabs become fixed, full width and px(40) tall, and the pages get
        // an 82 offset. Otherwise tabs wrap their content at px(42) and the offset drops to 42.
        toolbarLayout.layoutChanges(disposables) { h ->
            paddingView.visibility = if (h) View.VISIBLE else View.GONE
            if (h) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED)
                reconstructionFragment()?.setTopPadding(px(82))
                solveChartFragment()?.setTopOffset(px(82))
                tabLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = px(40)
                }
            } else {
                tabLayout.setTabMode(TabLayout.MODE_AUTO)
                reconstructionFragment()?.setTopPadding(px(42))
                solveChartFragment()?.setTopOffset(px(42))
                tabLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = px(42)
                }
            }
        }

        // Sets the starting offset, matching the true branch, before any layout-change report
        // arrives.
        reconstructionFragment()?.setTopPadding(px(82))
        solveChartFragment()?.setTopOffset(px(82))
    }

    /**
     * When the fragment is shown again, re-reads the button, session and scroll settings so that
     * changes made while it was hidden take effect.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            updateButtonVisibility()
            refreshSession()
            viewPager.setScroll(SessionManager.timerSetting.pagerScrollable)
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page is resumed and the others
     * stop at started.
     */
    inner class SessionPagerAdapter : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Only three titles exist, so a page list longer than three would throw here.
            val titles = listOf(stringRes(R.string.timer), stringRes(R.string.solves), stringRes(R.string.chart))
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Each getter casts by index and returns null when the list is shorter or the page has another
     * type.
     */
    fun solveChartFragment(): SolveChartFragment? {
        return fragments.getOrNull(2) as? SolveChartFragment
    }

    fun reconstructionFragment(): SolveListFragment? {
        return fragments.getOrNull(1) as? SolveListFragment
    }

    fun timerFragment(): ReconstructionFragment? {
        return fragments.getOrNull(0) as? ReconstructionFragment
    }

    fun updateButtonVisibility() {
        add.visibility = if (SessionManager.timerSetting.showAddButton) View.VISIBLE else View.GONE
        next.visibility = if (SessionManager.timerSetting.showNextButton) View.VISIBLE else View.GONE
        previous.visibility = if (SessionManager.timerSetting.showPreviousButton) View.VISIBLE else View.GONE
    }

    private fun showSessionList() {
        // Container id 0 adds the list fragment without placing it in a view. With no sessions, an
        // add dialog opens instead and its subscription is kept in disposables.
        if (SessionStore.findAllSorted().isNotEmpty()) {
            childFragmentManager.beginTransaction().add(0, SessionListFragment(), "session").commit()
        } else {
            disposables.add(AddSessionDialog(requireContext()).show().subscribe())
        }
    }

    /**
     * Shows the title of the current session, or the add label when no session matches. In that
     * case it switches to the first sorted session, or to an empty id.
     */
    fun refreshSession() {
        val session = SessionStore.findById(sessionId)

        this.session.text = session?.title ?: stringRes(R.string.add)

        if (session == null) {
            setSessionId(SessionStore.findAllSorted().firstOrNull()?.sid ?: "")
            chartTransform.visibility = View.GONE
        } else {
            // The chart toggle appears only for training types listed as supporting a solved
            // chart.
            chartTransform.visibility = if (TrainingTypeResource.getSupportsSolvedChart().contains(session.trainingType)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        updateHintVisibility(session?.trainingType)
        viewPager.setScroll(SessionManager.timerSetting.pagerScrollable)
    }

    /**
     * Resolves the session for value. Only when value differs from sessionId does it save the id,
     * update the title and push the resolved sid into the pages. Hint visibility is refreshed
     * either way.
     */
    fun setSessionId(value: String) {
        // falls back to the default session when the stored one or its algorithm session is gone
        val session = SessionStore.findById(value)
                .let {
                    // The fallback takes the first non-deleted session matching the title filter.
                    // It may still be null, and the title then shows the add label.
                    if (it == null || it.algorithmSessionId.isNotEmpty() && AlgSessionDao.findById(it.algorithmSessionId) == null) {
                        SessionStore.box
                        .query {
                            equal(Session_.deleted, false)
                            equal(Session_.title, "")
                        }.findFirst()
                    } else {
                        it
                    }
                }

        if (sessionId != value) {
            // sessionId keeps value as passed even when a fallback session was resolved, so the
            // pages can receive a different sid from the one sessionId holds.
            sessionId = value
            Setting.SelectedSessionIdSetting.update(value)

            this.session.text = session?.title ?: stringRes(R.string.add)

            if (fragments.isNotEmpty()) {
                reconstructionFragment()?.let {
                    val model = it.getRootModel() as SolveListViewModel
                    if (model.sessionId != session?.sid) {
                        model.sessionId = session?.sid ?: ""
                    }
                }
                // The page-0 view model learns of the change through a SessionLoaded event, which
                // may carry null.
                timerFragment()?.viewModel?.events?.onNext(SessionLoaded(session))

                solveChartFragment()?.let {
                    it.sessionId = session?.sid ?: ""
                    it.showForSession()
                }
            }

            // Re-evaluates the toolbar rows for the current page, because an empty sessionId hides
            // them all.
            val cur = viewPager.currentItem
            updateLayoutVisibility(cur)
        }

        updateHintVisibility(session?.trainingType)
    }

    /**
     * Shows only the row whose index matches, and only while sessionId is non-empty. For example,
     * index 2 with a set id shows chartLayout alone, while null hides all three rows.
     */
    fun updateLayoutVisibility(index: Int?) {
        timerLayout.visibility = if (index != null && index == 0 && sessionId.isNotEmpty()) View.VISIBLE else View.GONE
        solvesLayout.visibility = if (index != null && index == 1 && sessionId.isNotEmpty()) View.VISIBLE else View.GONE
        chartLayout.visibility = if (index != null && index == 2 && sessionId.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * index receives a training type. The hint shows only for types 1 or 100, with split indices
     * configured and hints enabled.
     */
    fun updateHintVisibility(index: Int?) {
        hint.visibility = if (listOf(1, 100).contains(index) && SessionManager.timerSetting.splitIndices.isNotEmpty() && SessionManager.timerSetting.hintEnabled) View.VISIBLE else View.GONE
    }
}
