/*
 * Gives an activity-hosted list screen a view model whose presenter comes from the activity's
 * createModel().
 */
package app.feed.list

import app.store.list.ListPresenter
import com.milerix.base.ui.BaseListActivity

class ActivityListViewModel<T : ListPresenter>(owner: BaseListActivity<T>) : BaseListViewModel<T>() {
    override val recyclerViewModel = owner.createModel()
}
