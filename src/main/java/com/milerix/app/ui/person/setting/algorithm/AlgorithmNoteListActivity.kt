/*
 * Lists the user's notes fetched by AllNotesSource, turning each note into one title and
 * description row in loadPage. Tapping a row opens a dialog with the note's text and a delete
 * button. The list stays current through events: NoteAlgorithmAdded forces a full Refresh through
 * NoteRefreshMapper, and NoteAlgorithmDeleted removes only the matching rows through
 * NoteAlgorithmFlatMapper, which reads the current list model. The options menu opens
 * AddNoteDialog behind a checkUser gate.
 */
package com.milerix.app.ui.person.setting.algorithm

import android.view.Menu
import android.view.MenuItem
import app.algorithm.sync.AllNotesSource
import app.dialog.AddNoteDialog
import app.event.NoteAlgorithmAdded
import app.event.NoteAlgorithmDeleted
import app.feed.list.PagedListModel
import app.flow.dpToPx
import app.flow.getStringRes
import app.flow.toObservable
import app.post.images.checkUser
import app.request.BaseRequest
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store2.IEvent
import app.store2.ListUpdate
import app.ui.algorithm.settings.DeleteNoteDialogAction
import app.ui.items.titledescription.TitleDescriptionDelegate
import app.ui.items.titledescription.TitleDescriptionModel
import app.ui.items.titledescription.TitleDescriptionViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.milerix.app.R
import com.milerix.app.box.AlgorithmNote
import com.milerix.middleware.ui.BaseRequestListActivity
import io.reactivex.Observable

class AlgorithmNoteListActivity : BaseRequestListActivity<AlgorithmNote>() {

    override val layoutId = R.layout.activity_base_list_no_refresh

    override fun getToolbarTitle(): String? = getStringRes(R.string.algorithm_prefix_suffix)

    /**
     * Keyed by item layout id: rows inflated from item_title_description get a decoration size of
     * 1dp, converted to pixels.
     */
    override fun getItemDecorations(): Map<Int, Int>
        = mapOf(Pair(R.layout.item_title_description, dpToPx(1)))

    override fun isThemeEnabled() = true

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return TitleDescriptionDelegate()
    }

    override fun onAdapterReady(adapter: ItemAdapter) {
        // A click position is turned into that row's current state, and ofType drops any row that
        // is not a TitleDescriptionModel, so only note rows open the dialog. The subscription goes
        // into disposables so it ends with the activity.
        disposables.add(adapter.itemClicks().map { getModelItems()[it].currentState() }
                .ofType(TitleDescriptionModel::class.java)
                .subscribe { model->
                    MaterialDialog(this, ModalDialog).show {
                        title(text = model.title)
                        message(text = model.description)
                        positiveButton{

                        }
                        negativeButton{

                        }
                        // Deletion is handed to DeleteNoteDialogAction together with the clicked
                        // model.
                        neutralButton(R.string.delete, click = DeleteNoteDialogAction(this@AlgorithmNoteListActivity, model))
                    }
                })
    }

    override fun createDataSource(): BaseRequest<AlgorithmNote> {
        return AllNotesSource()
    }

    override fun loadPage(index: Int, item: AlgorithmNote): Observable<*> {
        // Each note yields exactly one row, so the page observable emits a single item.
        val model = TitleDescriptionViewModel(item.sid, item.note, item.description, true)
        return Observable.just(model)
    }

    override fun createActionRequest(): Observable<IEvent> {
        // An added note reloads the whole list instead of inserting a single row.
        return toObservable(NoteAlgorithmAdded::class.java)
                .map(NoteRefreshMapper)
    }

    /**
     * Deletions remove the matching rows in place instead of reloading. The cast throws
     * ClassCastException if the list model is not a ListModel.
     */
    override fun createLoadMoreRequest(): Observable<ListUpdate> {
        return toObservable(NoteAlgorithmDeleted::class.java)
                .flatMap(NoteAlgorithmFlatMapper(getModel()))
    }

    override fun isAutoLoad() = false

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No itemId check is made here, so the checkUser path runs for whichever menu item is
        // selected, and super is then called as well.
        checkUser {
            AddNoteDialog(this).show()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
