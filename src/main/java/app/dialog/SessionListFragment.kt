/*
 * Shows a session list in a bottom drawer, backed by a SessionStore presenter, and routes item
 * clicks by the type of the clicked model. Each click position is used to index the items of the
 * store's current ListModel. A plain ItemModel opens AddSessionDialog, and every session it emits
 * is handed to SessionConsumer. A session row posts SelectedSessionChanged with the stored session
 * looked up by id, then hides the drawer. All subscriptions go into the fragment's disposables.
 */
package app.dialog

import android.view.View
import app.algorithm.dao.SessionStore as SessionStoreDao
import app.event.SelectedSessionChanged
import app.feed.list.BaseListFragment2
import app.flow.postEvent
import app.solve.detail.ItemSessionModel
import app.solve.detail.SessionItemDelegate
import app.solve.detail.SessionNameHolder
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store2.ViewModelState
import app.ui.items.ContentItemAdapter
import app.ui.items.ItemModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SessionListFragment : BaseListFragment2<ListPresenter>() {

    /**
     * SessionNameHolder rows get a session delegate; every other view model falls back to
     * ContentItemAdapter.
     */
    override fun createItem(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> = when (viewModel) {
        is SessionNameHolder -> SessionItemDelegate()
        else -> ContentItemAdapter()
    }

    /**
     * The fragment a SessionConsumer acts on: this list, whose drawer it hides.
     */
    val fragment: SessionListFragment
        get() = this

    override fun initView(root: View, adapter: ItemAdapter) = root.initBinding(adapter)

    override fun createViewModel(): ListPresenter {
        return SessionStore()
    }

    override fun View.initBinding(
        adapter: ItemAdapter
    ) {
        val disposable = adapter.itemClicks()
            .map {
                // The click value must be an Int position within the current items; otherwise the
                // cast or the list lookup throws inside the stream.
                it as Int
                ((viewModel as SessionStore).currentState() as ListModel).items[it].model()
            }
            .subscribe { viewAction: ViewModelState ->
                when (viewAction) {
                    is ItemModel<*> -> {
                        // The dialog is created only when the item is clicked, using the
                        // fragment's current context.
                        val sessionDisposable = requireContext()
                            .let(::AddSessionDialog)
                            .promptForSession()
                            .doOnNext(SessionConsumer(this@SessionListFragment))
                            .subscribe()
                        disposables.add(sessionDisposable)
                    }
                    is ItemSessionModel -> {
                        postEvent(SelectedSessionChanged(SessionStoreDao.findById(viewAction.id)))
                        // The safe-call chain means the hide step is skipped silently if any link
                        // is null. The event has already been posted at that point.
                        bottomDrawer?.f?.a?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        disposables.add(disposable)
    }
}
