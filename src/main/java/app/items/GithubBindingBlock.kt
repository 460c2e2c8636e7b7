/*
 * On each invocation, binds the Github item's time to its background by pairing TimeGetter with a
 * GithubBackgroundUpdater that reads this block's view.
 */
package app.items

import android.view.View
import app.store.list.ItemViewHolder
import app.store2.ViewModelBinder
import app.work.rx.bindData

class GithubBindingBlock(
        val view: View,
        private val delegate: GithubItemDelegate,
        todo: GithubItemViewModel,
        holder: ItemViewHolder
) : (ViewModelBinder<GithubItemState>) -> Unit {
    override fun invoke(p1: ViewModelBinder<GithubItemState>) {
        p1.bindData(TimeGetter, GithubBackgroundUpdater(this), null)
    }
}
