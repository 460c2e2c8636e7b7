/*
 * Shows one session's algorithm cases so the user can choose which algorithm is selected, and
 * pushes that choice to the server when the screen closes. The list comes from an
 * AlgorithmCaseSource built from the session id and the serialization extra that start puts in the
 * intent. Each click on an item posts a SetCaseSelected event. finish compares the item marked
 * selected in the list model with the stored case's selected id; when they differ, it runs
 * SetSelectedRequest before actually finishing. The add menu item opens CreateAlgorithmActivity
 * for the same session.
 */
package com.milerix.app.ui.algorithm

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import com.milerix.app.R
import com.milerix.app.box.AlgorithmCase
import com.milerix.app.ui.algorithm.add.CreateAlgorithmActivity
import com.milerix.base.ui.BaseListActivity
import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.item.EditAlgorithmAdapter
import app.algorithm.item.EditAlgorithmItemModel
import app.migration.SessionManager
import app.cube.main.remote.api.request.SetSelectedRequest
import app.algorithmlist.AlgorithmCaseSource
import app.box.meta.AlgorithmCaseInfo
import app.box.meta.StoreManager
import app.core.AppConstants
import app.cube.base.getStringRes
import app.cube.base.postEvent
import app.storage.SetCaseSelected
import app.cube.main.util.getSelectedId
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import org.jetbrains.anko.startActivity

class EditAlgorithmActivity : BaseListActivity<ListPresenter>() {

    override val layoutResId = R.layout.activity_base_list_no_refresh

    /**
     * Fixed title resolved from a string resource when the activity is constructed;
     * getToolbarTitle returns it.
     */
    private var titleText = R.string.algorithms.getStringRes()
    override val isDarkThemeEnabled = true

    val sessionId by lazy { intent.getStringExtra(AppConstants.KEY_SESSION_ID) }

    companion object {

        /**
         * The serialization goes in as dataKey1, which createModel reads back for the source.
         */
        fun start(context: Context, id: String, serialization: Int) {
            context.startActivity<EditAlgorithmActivity>(
                    AppConstants.KEY_SESSION_ID to id,
                    AppConstants.dataKey1 to serialization
            )
        }
    }

    override fun createItemDelegate(viewModel: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return EditAlgorithmAdapter()
    }

    /**
     * Each clicked position is mapped to its item's data. Only EditAlgorithmItemModel entries pass
     * ofType, and each posts SetCaseSelected with its caseId and id.
     */
    override fun onAdapterReady(adapter: ItemAdapter) {
        val disposable = adapter.itemClicks()
                .map { (items[it] as ItemViewModel<*>).data }
                .ofType(EditAlgorithmItemModel::class.java)
                .doOnNext {
                    val caseId = it.caseId
                    SetCaseSelected(caseId, it.id).postEvent()
                }
                .subscribe()
        disposables.add(disposable)
    }

    override fun createModel(): ListPresenter {
        // When the intent has no dataKey1 extra, 1 is passed to the source.
        return AlgorithmCaseSource(sessionId, intent.getIntExtra(AppConstants.dataKey1, 1))
    }

    override fun getToolbarTitle(): String {
        return titleText
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Supplies the add item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun finish() {
        // Takes the first list item whose model is marked selected. If none is selected, ae is
        // null and the screen just finishes.
        val ae = ((source as AlgorithmCaseSource).listModel as ListModel).items.map { (it as ItemViewModel<*>).data }
                .filterIsInstance(EditAlgorithmItemModel::class.java).filter { it.selected }.firstOrNull()
        val caseId = (viewModel.source as AlgorithmCaseSource).caseId
        // Looks up the stored case from the user's store by the source's caseId to read its
        // currently selected id.
        val ac = StoreManager.openStore(SessionManager.userId, true).boxFor<AlgorithmCase>()
                .query { D(AlgorithmCaseInfo.sidProperty, caseId) }.findFirst()
        // A request is sent only when the choice changed. For example, stored "a" with chosen "b"
        // sends the request, while stored "b" with chosen "b" finishes at once.
        if (ae != null && ac != null && ac.getSelectedId() != ae.id) {
            // The real finish runs on the request's result or on its error. The subscription goes
            // to SessionManager.disposables rather than the activity's.
            val disposable = SelectedRequestHolder.create((viewModel.source as AlgorithmCaseSource).caseId, ae.id)
                    .doOnNext { super.finish() }
                    .subscribe({}, { super.finish() })
            SessionManager.disposables.add(disposable) }
        else {
            super.finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
                // Opens the create screen only when getUniqueAC returns a case and that case's
                // session exists. It passes the session's puzzle, this session id and the case's
                // serialization.
                AlgorithmCaseDao.getUniqueAC(sessionId)?.let {
                    val session = AlgorithmSessionDao.findById(it.sessionId)
                    if (session != null)
                        CreateAlgorithmActivity.start(this, session.puzzle, sessionId, it.serialization, true, true, true, false, true)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Wraps SetSelectedRequest and returns the stream from activateSync, which finish subscribes
     * to.
     */
    private object SelectedRequestHolder {
        fun create(caseId: String, id: String) = SetSelectedRequest(caseId, id).activateSync()
    }

}
