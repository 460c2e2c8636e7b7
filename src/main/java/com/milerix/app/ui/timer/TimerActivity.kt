/*
 * Hosts the session fragment and wires a SessionReducer to a spinner. initData puts the fragment
 * into R.id.container. onViewsReady binds the reducer to a SpinnerPopulator. Back presses go to
 * the fragment's view model first.
 */
package com.milerix.app.ui.timer

import app.store.TimerModel
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.store.SessionIdSelector
import app.store.SessionReducer
import app.store.SpinnerPopulator
import app.store2.BoundModelViewModel
import com.milerix.app.R
import com.milerix.app.ui.base.BaseActivity
import app.work.rx.bindData
import app.work.rx.initAndDispose

class TimerActivity : BaseActivity<SessionReducer, TimerModel>() {

    override val layoutId: Int
        get() = R.layout.activity_timer

    /**
     * The factory runs on first access, so the fragment is built once per activity instance,
     * whether initData or onBackPressed touches it first.
     */
    private val fragment by lazy(SessionFragmentFactory)

    /**
     * The same instance is returned by createPresenter and bound in onViewsReady, so the presenter
     * and the spinner binding share state.
     */
    private val sessionReducer = SessionReducer()

    companion object {
        const val ZERO: Int = 0
    }

    override fun onBackPressed() {
        // The fragment's view model can claim the back press, for example to close something of
        // its own; only when it declines does the activity finish normally.
        val backConsumed = fragment.viewModel.isBackConsumed()

        if (!backConsumed) {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.timer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun createPresenter(): SessionReducer {
        return sessionReducer
    }

    override fun onViewsReady() {
        // The binding is tied to disposables(), so it is released with the activity's other
        // subscriptions.
        sessionReducer.initAndDispose(disposables()) {
            bindData(
                idSelector = SessionIdSelector,
                populator = SpinnerPopulator(this@TimerActivity),
                null
            )
        }
    }

    override fun initData(extras: Bundle?) {
        super.initData(extras)
        // Using replace keeps a single fragment in the container.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, fragment, null)
            commit()
        }
    }
}
