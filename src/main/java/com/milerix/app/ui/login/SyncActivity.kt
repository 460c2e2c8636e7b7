/*
 * Sync progress screen backed by a SyncDataStore. Three int fields of its state are shown through
 * CountTextBinder with indexes 0 to 2. One boolean finishes the screen, subject to
 * NetworkRetryFilter, and another shows the retry state. Clicks on retry are mapped back into the
 * store. Colours come straight from ThemeManager rather than a theme subscription. On destroy,
 * isSyncing is cleared, periodic sync starts, and if the stored selected session no longer exists,
 * a fallback session is posted as the new selection.
 */
package com.milerix.app.ui.login

import app.store2.ViewModelState
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import app.algorithm.dao.SessionStore
import app.box.meta.SessionInfo
import app.box.meta.StoreManager
import app.event.CancelEvent
import app.event.SelectedSessionChanged
import app.event.Setting
import app.flow.createBorderDrawable
import app.flow.dpToPx
import app.flow.postEvent
import app.login.FinishActivityAction
import app.login.InputCommentHost
import app.login.NetworkRetryFilter
import app.login.ShowRetryState
import app.login.SyncDataModel
import app.login.SyncDataStore
import app.login.UnitToEventMapper
import app.login.ViewClicksMapper
import app.migration.SessionManager
import app.store2.BoundModelViewModel
import app.theme.ThemeManager
import app.work.rx.bind
import app.work.rx.initAndDispose
import app.work.rx.bindData
import app.work.rx.bindWidgetObservable
import app.work.rx.bindWith
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import com.milerix.app.box.Session
import com.milerix.app.ui.base.BaseActivity
import unnamed.BooleanGetter
import unnamed.CountTextBinder
import unnamed.IntFieldGetter

class SyncActivity : BaseActivity<BoundModelViewModel<ViewModelState>, ViewModelState>(), InputCommentHost {

    override val layoutResId = R.layout.activity_sync

    private val syncStore = SyncDataStore()

    override val viewModel: BoundModelViewModel<ViewModelState>
        get() = syncStore

    override val activity get() = this

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Set again here because LoginActivity also raises it, and onDestroy below is where it is
        // cleared.
        isSyncing = true
        // Inside each with block, this is the colour Int, applied to text and to a 2dp border
        // drawable around retry.
        with(ThemeManager.theme.primaryTextColor){
            findViewById<TextView>(R.id.syncContent).setTextColor(this)
            findViewById<TextView>(R.id.retry).setTextColor(this)
            findViewById<TextView>(R.id.solves).setTextColor(this)
            findViewById<TextView>(R.id.sessions).setTextColor(this)
            findViewById<TextView>(R.id.retry).background = createBorderDrawable(this, dpToPx(2))
        }
        with(ThemeManager.theme.accentColor){
            // MULTIPLY filters the progress bar's indeterminate drawable with the accent colour.
            findViewById<ProgressBar>(R.id.progress).indeterminateDrawable.setColorFilter(this, PorterDuff.Mode.MULTIPLY)
            findViewById<TextView>(R.id.solveCount).setTextColor(this)
            findViewById<TextView>(R.id.sessionCount).setTextColor(this)
            findViewById<TextView>(R.id.tagCount).setTextColor(this)
        }
    }

    override fun bindViewModel() {
        syncStore.initAndDispose(disposables) {
            bindData(IntFieldGetter.intField0, CountTextBinder(
                0,
                this@SyncActivity
            ), null)
            bindData(IntFieldGetter.intField1, CountTextBinder(
                1,
                this@SyncActivity
            ), null)
            bindData(IntFieldGetter.intField2, CountTextBinder(
                2,
                this@SyncActivity
            ), null)
            // FinishActivityAction receives only values that pass NetworkRetryFilter, while the
            // other bindings pass null as their third argument.
            bindData(BooleanGetter.booleanGetter1,
                FinishActivityAction(
                    this@SyncActivity
                ), NetworkRetryFilter(this@SyncActivity))
            bindData(BooleanGetter.booleanGetter0,
                ShowRetryState(
                    this@SyncActivity
                ), null)
        }
        syncStore.initAndDisposeWith(disposables) {
            bindWidgetObservable(ViewClicksMapper, findViewById<TextView>(R.id.retry), UnitToEventMapper)
        }
        // CancelEvent is accepted only after all bindings are attached, so their subscribers see
        // the resulting state.
        syncStore.events.accept(CancelEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        isSyncing = false
        SessionManager.startPeriodicSync()
        // The stored selected id is cast to String and looked up, and the fallback runs only when
        // no session matches it.
        if (SessionStore.findById(Setting.SelectedSessionIdSetting.read() as String) == null) {
            // Opens the current user's store and takes the first Session that is not deleted and
            // has an empty algorithmSessionId. If none exists, no event is posted.
            StoreManager.openStore(SessionManager.userId, true).boxFor(Session::class.java).query().apply {
                equal(SessionInfo.deleted, false)
                equal(SessionInfo.algorithmSessionId, "")
            }.build().find().firstOrNull()?.apply {
                postEvent(SelectedSessionChanged(this))
            }
        }
    }

    companion object {
        @JvmField
        var isSyncing = false
    }
}
