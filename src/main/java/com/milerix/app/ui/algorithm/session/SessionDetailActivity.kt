/*
 * Shows the detail screen for one algorithm session whose id and refresh flag arrive in the
 * launching intent. initData styles and hides the three buttons, reads a cached session model and
 * hands it to onSessionLoaded. It then fetches from the network when nothing was cached, or when
 * refresh is set, and that result goes through onSessionLoaded again. onSessionLoaded stores the
 * model, picks a button state by comparing it with the local DAO record, and posts Refresh so
 * loadModels rebuilds the rows. onViewsReady wires the button clicks to actions and closes the
 * screen on a deletion event; every subscription goes into disposables.
 */
package com.milerix.app.ui.algorithm.session

import android.content.Context
import android.os.Bundle
import android.view.View

import com.milerix.app.R
import com.milerix.app.ui.base.BaseNormalListActivity

import app.algorithm.sync.AlgorithmSessionRequest
import app.migration.SessionManager
import app.algorithm.session.upgrade.SessionFlowAction
import app.algorithm.session.upgrade.MainActivityHost
import com.jakewharton.rxbinding2.view.clicks
import app.algorithm.item.SessionLogDelegate
import app.algorithm.item.SessionLogViewModel
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.feed.user.UserItemBinder
import app.feed.user.UserItemViewModel
import app.ui.items.TextItem
import app.ui.items.ContentItemDelegate
import app.ui.items.TextItemViewModel
import app.ui.items.VerticalSingleTextDelegate
import app.event.RemoteAlgorithmSessionDeleted
import app.algorithm.dao.AlgorithmSessionDao
import app.main.core.dataKey
import app.main.core.dataKey1
import app.glide.composeLoadingWithContext
import app.flow.createSolidDrawable
import app.flow.createBorderDrawable
import app.main.common.dpToPx
import app.flow.getStringRes
import app.main.common.toObservable
import app.theme.ThemeManager
import app.api.KeyedCache
import app.puzzle.model.AlgorithmSessionModel
import app.billing.state.AppException.NotFoundException
import app.list.request.CachedListPresenter
import app.store.list.ItemViewDelegate
import app.list.items.ItemViewModel
import app.store.list.Refresh
import app.store2.ViewModelState
import app.work.rx.initAndDisposeWith
import app.work.rx.bindWidgetAction

import kotlinx.android.synthetic.main.activity_session_detail.*
import org.jetbrains.anko.startActivity

class SessionDetailActivity : BaseNormalListActivity(), MainActivityHost
{
    companion object {

        /**
         * Puts the id under dataKey and the flag under dataKey1, the same keys sessionId and
         * refresh read back.
         */
        @JvmStatic
        fun launch(context : Context, id : String, refresh : Boolean)
        {
            context.startActivity<SessionDetailActivity>(dataKey to id, dataKey1 to refresh)
        }

    }

    val sessionId : String by lazy {
        intent.getStringExtra(dataKey)
    }

    // Defaults to false when the extra is absent; when true and a cached copy exists, initData
    // still refetches.
    val refresh : Boolean by lazy {
        intent.getBooleanExtra(dataKey1, false)
    }

    fun isCollapsible() : Boolean
    {
        return true
    }

     // Chooses a delegate for each row type that loadModels produces; any other view-model type
     // throws NotFoundException.
     override fun createAdapter(viewModel : ItemViewModel<out ViewModelState>)
        : ItemViewDelegate<*, *> =
        when (viewModel) {

            is TextItem -> {
                VerticalSingleTextDelegate(18f, dirAuto = true)
            }

            is TitleViewModel -> {
                TitleDelegate()
            }

            is UserItemViewModel -> {
                UserItemBinder()
            }

            is SessionLogViewModel -> {
                SessionLogDelegate()
            }

            is TextItemViewModel -> {
                ContentItemDelegate()
            }

            else -> {
                throw NotFoundException
            }
        }

    // Returns an empty list while session is null, so the list stays blank until onSessionLoaded
    // sets it and posts Refresh. Otherwise it builds a name/version header followed by three
    // titled sections: the offering user, the change log and the description.
    override fun loadModels() : List<ItemViewModel<out ViewModelState>>
    {
        return session?.let {
            listOf(
                TextItem(it.name, it.version),

                TitleViewModel(R.string.offered_by.getStringRes()),
                UserItemViewModel(it.user_id),

                TitleViewModel(R.string.what_new.getStringRes()),
                SessionLogViewModel(it),

                TitleViewModel(R.string.about_this_set.getStringRes()),
                TextItemViewModel(

                    mutableListOf(it.description).apply {

                        if ("".isNotEmpty())
                        {
                            add("\n")
                            add("")
                        }

                    }.joinToString("\n") {

                    it

                }))

        } ?: listOf()
    }

    // Stays null until the cache read or the network request delivers a model; loadModels and the
    // button logic read it.
    var session : AlgorithmSessionModel? = null

    override val activity get() = this

    override val layoutId get() = R.layout.activity_session_detail

    // Only the ACTION_DOWNLOAD branch of updateButtons reads this flag.
    var isOwnedByUser = false


    // These codes go to updateButtons and SessionDetailAction; ACTION_OPEN is 0, so buttonState
    // starts out equal to it.
    val ACTION_DOWNLOAD = 1
    val ACTION_UPDATE = 2
    val ACTION_OPEN = 0

    var buttonState = 0

    // Can run twice, first with the cached model and then with the network result; each run
    // recomputes ownership and buttons. A null model clears session but leaves the buttons
    // unchanged.
    fun onSessionLoaded(session : AlgorithmSessionModel?)
    {
        this.session = session

        session?.let {

            isOwnedByUser = it.user_id == SessionManager.userId

            // The local copy is looked up by the intent's sessionId, not by an id taken from the
            // model.
            val AlgorithmSession =
                AlgorithmSessionDao.findById(sessionId)

            // All three buttons are made visible first, and updateButtons then hides the ones its
            // state does not use.
            download.visibility = View.VISIBLE
            delete.visibility = View.VISIBLE
            update.visibility = View.VISIBLE

            // Example: local versionCode 3 with remote version_code 5 gives ACTION_UPDATE; equal
            // codes or a higher local code give ACTION_OPEN; no local record gives
            // ACTION_DOWNLOAD.
            updateButtons(if (AlgorithmSession == null) {
                ACTION_DOWNLOAD
            } else if (AlgorithmSession.versionCode < it.version_code) {
                ACTION_UPDATE
            } else {
                ACTION_OPEN
            })

            // Triggers loadModels now that session is set.
            viewModel.recyclerViewModel.events.onNext(Refresh)

        }

    }

    // Every branch sets all three visibilities, so the result does not depend on earlier calls.
    // For ACTION_DOWNLOAD, the owner gets the update button relabelled as download, and anyone
    // else gets the separate download button.
    fun updateButtons(buttonState : Int) {

        this.buttonState = buttonState
        when (buttonState) {

            ACTION_OPEN -> {
                delete.visibility = View.VISIBLE
                update.visibility = View.VISIBLE
                download.visibility = View.GONE
                update.setText(R.string.open)

            }

            ACTION_UPDATE -> {
                delete.visibility = View.VISIBLE
                update.visibility = View.VISIBLE
                download.visibility = View.GONE
                update.setText(R.string.update)

            }

            ACTION_DOWNLOAD -> if (isOwnedByUser) {
                delete.visibility = View.GONE
                update.visibility = View.VISIBLE
                download.visibility = View.GONE
                update.setText(R.string.download)

            } else {
                delete.visibility = View.GONE
                update.visibility = View.GONE
                download.visibility = View.VISIBLE
                update.setText(R.string.update)
            }
        }
    }

    override fun onViewsReady()
    {
        super.onViewsReady()

        // The click bindings are tied to disposables and end with the activity's subscriptions.
        viewModel.initAndDisposeWith(disposables) {

            bindWidgetAction({ it.clicks() }, download) {

                run(
                    SessionDetailAction(this@SessionDetailActivity, ACTION_DOWNLOAD)
                )

            }

            bindWidgetAction({ it.clicks() }, update)
            {

                // The update button always passes ACTION_UPDATE, whatever label updateButtons gave
                // it.
                run(
                    SessionDetailAction(this@SessionDetailActivity,
                        ACTION_UPDATE))

            }

            bindWidgetAction({ it.clicks() }, delete)
            {

                // Delete runs SessionFlowAction with this activity serving as its
                // MainActivityHost.
                run(
                    SessionFlowAction(this@SessionDetailActivity))

            }

        }

        // Finishes on any RemoteAlgorithmSessionDeleted event, because the subscriber does not
        // inspect the event.
        val deletedDisposable = RemoteAlgorithmSessionDeleted::class.java.toObservable()
            .subscribe { finish() }
        disposables.add(deletedDisposable)

    }

    // The buttons are styled and hidden before any data loads, so none appear until
    // onSessionLoaded picks a state.
    override fun initData(savedInstanceState : Bundle?)
    {
        super.initData(savedInstanceState)

        val theme = ThemeManager.instance.theme

        download.setTextColor(theme.textColor)
        download.setBackground(createSolidDrawable(theme.accentColor, 2.dpToPx()))

        delete.setTextColor(theme.accentColor)
        delete.setBackground(createBorderDrawable(theme.accentColor, dpToPx(2)))

        update.setTextColor(theme.textColor)
        update.setBackground(createSolidDrawable(theme.accentColor, 2.dpToPx()))

        download.visibility = View.GONE
        delete.visibility = View.GONE
        update.visibility = View.GONE

        // The cache read returns immediately, and its result, which may be null, goes straight to
        // onSessionLoaded.
        KeyedCache("alg_sessions2", sessionId,
            AlgorithmSessionModel::class.java).read().let {

            onSessionLoaded(it)
        }

        if (session == null)
        {

            // The loading indicator is used only on this path, when there is no cached copy to
            // show.
            val fetchDisposable = AlgorithmSessionRequest(sessionId).execute().composeLoadingWithContext(this)
                .subscribe { onSessionLoaded(it) }
            disposables.add(fetchDisposable)

        } else if (refresh)
        {
            // refetch the cached session so newer versions are picked up
            val refreshDisposable = AlgorithmSessionRequest(sessionId).execute()
                .subscribe { onSessionLoaded(it) }
            // This path has no loading indicator, so the cached content stays on screen until the
            // new model replaces it.
            disposables.add(refreshDisposable)

        }

    }

}
