package com.milerix.app.ui.algorithm

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.milerix.app.R
import com.milerix.app.box.AlgorithmSession
import com.milerix.app.ui.base.EmptyBaseActivity
import com.google.android.material.tabs.TabLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import app.algorithm.dao.AlgorithmCaseStatusInfo as CaseStatusDao
import app.algorithmlist.AlgorithmListFragment2
import app.cube.main.box.AlgorithmCaseStatusInfo
import app.box.meta.AlgorithmSessionInfo
import app.box.meta.StoreManager
import app.event.AlgorithmSessionDeleted
import app.event.FeatureFlags
import app.event.requestReview
import app.event.Setting
import app.event.SetCaseProficiency
import app.migration.SessionManager
import app.cube.main.remote.api.request.ListenAlgorithmRequest
import app.cube.main.remote.api.request.ListenCaseStatusRequest
import app.sync.SyncConstants
import app.flow.catchErrorWithRetry
import app.cube.base.getStringRes
import app.cube.base.postEvent
import app.flow.subscribeThemeDefault
import app.cube.base.toObservable
import app.storage.FailedToast
import app.core.AppConstants
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import androidx.fragment.app.FragmentStatePagerAdapter
import org.jetbrains.anko.startActivity
import unnamed.NameMatchFilter
import unnamed.KeyRemover
import unnamed.CacheRemover

class CaseListActivity : EmptyBaseActivity() {

    companion object {

        /**
         * Opens the case list only for serialization values in the list below. Any other value
         * posts a FailedToast event with the "install latest version" string and opens nothing.
         * For example, 6 opens the screen and 3 shows the toast.
         */
        @JvmStatic
        fun start(context: Context, sessionId: String, serialization: Int) {
            // Only these serialization formats can be shown by this screen
            if (listOf(0, 1, 2, 6, 9, 8, 7).contains(serialization)) {
                context.startActivity<CaseListActivity>(AppConstants.KEY_SESSION_ID to sessionId)
            } else {
                FailedToast(R.string.install_latest_version_app.getStringRes()).postEvent()
            }
        }

        const val initialIndex = 0
    }

    override val layoutId = R.layout.activity_case_list
    /**
     * Whether the screen needs the network is not fixed: it follows the "show_case_banner" feature
     * flag.
     */
    override fun isNetworkRequired(): Boolean
        {
            return FeatureFlags.isFlagEnabled("show_case_banner")
        }

    /**
     * Assigned only in initData when the session is found. TabPagerAdapter reads it, so the
     * adapter must be created after this is set.
     */
    private lateinit var fragments: List<AlgorithmListFragment2>
    /**
     * Denominator of the progress shown in the title, taken from the session's count. Zero hides
     * the ratio.
     */
    private var totalCases = 0
    /**
     * Read lazily from the launching intent's KEY_SESSION_ID extra. It is the key for the store
     * lookup, the fragment argument and both sync listeners.
     */
    val sessionId by lazy { intent.getStringExtra(AppConstants.KEY_SESSION_ID) }

    /**
     * Base title that updateTitle decorates with the completed count.
     */
    private var titleText: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Runs before the local lookup, so syncing starts even when the session is not yet in the
        // local store and the screen then finishes.
        ensureSyncing()
        val session = StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmSession>()
            .query { equal(AlgorithmSessionInfo.sid, sessionId) }.findFirst()
        // Tab colours follow the current theme. The subscription lives in the activity's
        // disposables.
        subscribeThemeDefault(disposables) {
            findViewById<TabLayout>(R.id.tabLayout).setBackgroundColor(toolbarColor)
            findViewById<TabLayout>(R.id.tabLayout).setTabTextColors(secondaryTextColor, primaryTextColor)
            findViewById<TabLayout>(R.id.tabLayout).setSelectedTabIndicatorColor(primaryTextColor)
        }
        if (session != null) {
            titleText = session.name
            totalCases = session.count
            // Called only after titleText and totalCases are set, because updateTitle reads both.
            updateTitle()
            // The fragment gets the session id under DATA and the custom cube display preference
            // under dataKey1.
            val customDisplay = Setting.customCubeDisplay.pref.get()
            val fragment = AlgorithmListFragment2()
            val arguments = Bundle()
            arguments.putString(AppConstants.DATA, this.sessionId)
            arguments.putBoolean(AppConstants.dataKey1, customDisplay)
            fragment.arguments = arguments
            fragments = listOf(fragment)
            findViewById<ViewPager>(R.id.viewPager).adapter = TabPagerAdapter()
            // With a single fragment the tab strip is hidden. Tabs are linked to the pager only
            // when there is more than one page.
            if (fragments.size <= 1) {
                findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
            } else {
                findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
            }
            requestReview(this)
            // The long-press hint is shown once to paid users. The flag is written right after
            // show, so the hint does not come back however the dialog is dismissed.
            if (SessionManager.isPaid()) {
                if (!Setting.showCaseListHint.pref.get()) {
                    MaterialDialog(this, ModalDialog).show {
                        title(R.string.hint)
                        message(R.string.long_press_algorithm_case)
                        positiveButton {  }
                    }
                    Setting.showCaseListHint.pref.write(true)
                }
            }
            // Each SetCaseProficiency event recounts the completed cases and refreshes the title
            // while this activity is alive.
            val disposable = SetCaseProficiency::class.java.toObservable().subscribe {
                updateTitle()
            }
            disposables.add(disposable)
        } else {
            // No local session matches the id, so the screen closes.
            finish()
        }
    }

    // Listens once per session for remote changes until the session gets deleted
    private fun ensureSyncing() {
        if (SessionManager.isPaid()) {
            // SyncConstants.uniqueStrings acts as a process-wide guard against starting a second
            // case status listener for the same session. The id is added before subscribing.
            if (sessionId !in SyncConstants.uniqueStrings) {
                SyncConstants.uniqueStrings.add(sessionId)
                val disposable = ListenCaseStatusRequest(sessionId).observe()
                    .takeUntil(toObservable(AlgorithmSessionDeleted::class.java).filter(NameMatchFilter<AlgorithmSessionDeleted>(0, sessionId)))
                    .catchErrorWithRetry(false)
                    .doOnError(KeyRemover<Unit>(0, sessionId))
                    .doOnComplete(CacheRemover(0, sessionId))
                    .doOnDispose(CacheRemover(1, sessionId))
                    .subscribe()
                // Kept in SessionManager.disposables rather than the activity's, so the listener
                // is not tied to this screen's lifetime.
                SessionManager.disposables.add(disposable)
            }
            // Same guard for the algorithm listener, using the separate orderedStrings set. Here
            // catchErrorWithRetry is applied before takeUntil.
            if (sessionId !in SyncConstants.orderedStrings) {
                SyncConstants.orderedStrings.add(sessionId)
                val disposable = ListenAlgorithmRequest(sessionId).observe()
                    .catchErrorWithRetry(false)
                    .takeUntil(toObservable(AlgorithmSessionDeleted::class.java).filter(NameMatchFilter<AlgorithmSessionDeleted>(1, sessionId)))
                    .doOnError(KeyRemover<Unit>(1, sessionId))
                    .doOnComplete(CacheRemover(2, sessionId))
                    .doOnDispose(CacheRemover(3, sessionId))
                    .subscribe()
                SessionManager.disposables.add(disposable)
            }
        }
    }

    /**
     * Behavior 1 is FragmentStatePagerAdapter's mode that resumes only the current fragment.
     */
    inner class TabPagerAdapter : FragmentStatePagerAdapter(supportFragmentManager, 1) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int) = fragments[position]

        /**
         * Titles are chosen by position: 0 is "training" and 1 is "completed".
         */
        override fun getPageTitle(position: Int): CharSequence {
           return listOf(R.string.training.getStringRes(), R.string.completed.getStringRes())[position]
        }
    }

    /**
     * Counts this session's case statuses that are not deleted and have progress 100. A session
     * named "OLL" with 5 of 57 done shows "OLL(5 / 57)". With 0 completed, or a totalCases of 0,
     * it shows just "OLL".
     */
    private fun updateTitle() {
        val completed = CaseStatusDao.box.query {
            equal(AlgorithmCaseStatusInfo.sessionIdProperty, this@CaseListActivity.sessionId)
            equal(AlgorithmCaseStatusInfo.deletedProperty, false)
            equal(AlgorithmCaseStatusInfo.progressProperty, 100L)
        }.count().toInt()
        setToolbarTitle(if (completed > 0 && totalCases > 0) {
            "$titleText($completed / $totalCases)"
        } else
            titleText)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clears the screen-on flag set in onResume, so it applies only while the screen is in the
        // foreground.
        findViewById<TabLayout>(R.id.tabLayout).keepScreenOn = false
    }

    override fun onResume() {
        super.onResume()
        findViewById<TabLayout>(R.id.tabLayout).keepScreenOn = true
    }

}
