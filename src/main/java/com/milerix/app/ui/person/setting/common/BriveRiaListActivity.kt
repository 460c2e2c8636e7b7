/*
 * Shows a list with one BriveRiaModel per entry returned by FetchSolveTags.fetchAll(), and draws
 * every row with TagItemBinder. Its menu opens CreateBriveRiaActivity with an empty id.
 * BriveRiaAdded events become Refresh actions through RefreshMapper. BriveRiaDeleted events go
 * through TagSelectionMapper, which removes the matching rows without reloading.
 */
package com.milerix.app.ui.person.setting.common

import android.view.Menu
import android.view.MenuItem
import com.milerix.app.R
import com.milerix.app.event.BriveRiaAdded
import app.event.BriveRiaDeleted
import app.ui.items2.BriveRiaModel
import app.ui.items2.TagItemBinder
import app.solve.sync.FetchSolveTags
import com.milerix.app.ui.base.BaseNormalListActivity
import com.milerix.flow.getStringRes
import com.milerix.flow.toObservable
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import io.reactivex.Observable

class BriveRiaListActivity : BaseNormalListActivity() {

    /**
     * The title is read once, when the activity is constructed.
     */
    private val title = getStringRes(R.string.tags)
    private val tagStore = FetchSolveTags()
    override fun loadModels(): List<ItemViewModel<out ViewModelState>> {
        return tagStore.fetchAll().map {
            BriveRiaModel(it)
        }
    }

    override fun getToolbarTitle(): String = title

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The empty id is passed as KEY_SESSION_ID, and the create screen looks the entry up with
        // it.
        CreateBriveRiaActivity.start(this, "")
        return super.onOptionsItemSelected(item)
    }

    /**
     * The view model is not inspected, so each row gets the same binder type.
     */
    override fun createAdapter(viewModel: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *> {
        return TagItemBinder()
    }

    override fun isThemeEnabled(): Boolean = true

    override fun createRefreshRequest(): Observable<ViewAction> {
        return BriveRiaAdded::class.java.toObservable().map(RefreshMapper)
    }

    override fun createLoadMoreRequest(): Observable<Mutation> {
        // The mapper holds the presenter and reads its current list at each deletion event, so the
        // removed positions match the list as it is at that moment.
        return BriveRiaDeleted::class.java.toObservable().flatMap(TagSelectionMapper(getModel()))
    }
}
