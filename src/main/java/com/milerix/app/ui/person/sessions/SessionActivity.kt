/*
 * Shows one session in two tabs, a solve list and statistics, keyed by the session id from the
 * intent extra. initData reads the id, looks up that non-deleted Session in the user's ObjectBox
 * store to get the toolbar title, and attaches SessionPagerAdapter and the tabs. It also sets up a
 * SelectionBar over deleteLayout whose providers pull selected names from the list fragment.
 * helper is lateinit and assigned only in initData, so onViewsReady and onBackPressed need
 * initData to have run first.
 */
package com.milerix.app.ui.person.sessions

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.core.AppConstants
import com.milerix.app.R
import app.migration.SessionManager
import com.milerix.app.box.Session
import app.box.meta.SessionInfo as Session_
import app.box.meta.StoreManager
import app.event.IdleState
import app.solve.selection.SelectionBar
import app.chart.bar.SessionStatisticsKey
import app.chart.bar.StatsCache
import com.milerix.app.ui.base.EmptyBaseActivity
import com.milerix.app.ui.base.solve.SolveFilterActivity
import app.solve.input.option.SolveListFragment
import app.solve.input.option.SolveListViewModel
import app.solve.input.option.StatisticsFragment
import com.milerix.base.getStringRes
import app.flow.postEvent
import app.flow.setAccentColor
import app.theme.ThemeManager
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import kotlinx.android.synthetic.main.activity_session.*
import org.jetbrains.anko.startActivity

class SessionActivity : EmptyBaseActivity() {
    override val layoutId = R.layout.activity_session

    /**
     * An empty id means no extra was given, and initData then sets no pager adapter.
     */
    private var sessionId = ""
    private lateinit var helper: SelectionBar

    override fun onBackPressed() {
        // While the selection bar is shown, Back posts IdleState instead of closing the screen.
        if (helper.isVisible()) {
            postEvent(IdleState)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter, menu)
        // Each inflated item is tinted with the theme's primary text color.
        menu?.let { m -> (0 until m.size()).map { m.getItem(it) }.forEach { it.setAccentColor(ThemeManager.instance.theme.primaryTextColor) } }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no adapter attached, which happens when there is no session id, the default
        // handling is used and no filter screen opens.
        val adapter = viewPager.adapter as? SessionPagerAdapter ?: return super.onOptionsItemSelected(item)
        // This relies on fragments[0] being the SolveListFragment the adapter built, with a
        // SolveListViewModel as its root model. Its filter is sent under the KEY_SESSION_ID key.
        val filter = ((adapter.fragments[0] as SolveListFragment).getRootModel() as SolveListViewModel).filter
        startActivity<SolveFilterActivity>(AppConstants.KEY_SESSION_ID to filter)
        return super.onOptionsItemSelected(item)
    }

    override fun onViewsReady() {
        val disposable = helper.observeVisibility().subscribe()
        disposables.add(disposable)
    }

    override fun initData(bundle: Bundle?) {
        sessionId = intent.getStringExtra(AppConstants.KEY_SESSION_ID) ?: ""
        if (sessionId.isNotEmpty()) {
            // Both conditions must match. findFirst returns null when no row matches, and the
            // title then passed is null.
            val cached = StoreManager.openStore(SessionManager.userId, true).boxFor<Session>().query {
                equal(Session_.sid, sessionId)
                equal(Session_.deleted, false)
            }.findFirst()
            setToolbarTitle(cached?.title)
            viewPager.adapter = SessionPagerAdapter(sessionId)
            tabLayout.setupWithViewPager(viewPager)
        }
        // The selection bar is created even when sessionId is empty.
        helper = SelectionBar(deleteLayout, true)
        helper.selectedIdsProvider = {
            val adapter = viewPager.adapter as SessionPagerAdapter
            (adapter.fragments[0] as? SolveListFragment)?.selectedNames ?: listOf()
        }
        helper.sessionIdProvider = { sessionId }
    }

    inner class SessionPagerAdapter(sessionId: String) :
        FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Both fragments are created once, when the adapter is built, and getItem hands back these
         * same instances.
         */
        val fragments = listOf(SolveListFragment().apply {
            arguments = Bundle().apply {
                putString(AppConstants.DATA, sessionId)
            }
        }, StatisticsFragment.newInstance(sessionId))

        init {
            // Statistics for this session are loaded into StatsCache as soon as the adapter is
            // constructed.
            StatsCache.load(SessionStatisticsKey(sessionId))
        }

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence {
            // The titles follow the order of fragments: position 0 is solves and position 1 is
            // chart.
            return listOf(getStringRes(R.string.solves), getStringRes(R.string.chart))[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }
}
