/*
 * Binds a completed-case row from a CompletedCaseModel: the time in seconds as text, and the image
 * with a null source. The view model must also be a CaseProgressProcessor. After the bindings it
 * receives a ContextSetup event with the row's context and position.
 */
package app.box.casestats

import android.view.View
import android.view.ViewGroup
import app.migration.SessionManager
import app.event.ContextSetup
import app.flow.subscribeThemeDefault
import app.post.images.loadRoundedImage
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindData
import app.work.rx.bindData as bindStateData
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.initAndDispose
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_case.view.*

class CompletedCaseDelegate : ItemBinder<ItemViewModel> {

    // Shares the row layout used by the learned-case delegate.
    override fun getItemCount() = R.layout.item_case

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        viewModel as CaseProgressProcessor
        val view = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables) {
            // A time of 0 or -5 shows "--". Any positive value is formatted through
            // SessionManager.timerSetting.
            bindData({ seconds }, { view.algorithm.text = if (this <= 0L) "--" else SessionManager.timerSetting.format(this) })
            bindData({ null as String? }, { view.caseView.loadRoundedImage(this) })
        }
        // Sent on every bind, after the bindings are registered.
        viewModel.events.onNext(ContextSetup(view.context, position))
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        // Only the text colour follows the theme here; this row tints no learned marker.
        subscribeThemeDefault(
            action = {
                view.algorithm.setTextColor(textColor)
            }
        )
        return super.createViewHolder(view, parent)
    }

    /**
     * Binds one value of the completed case: getter reads it with the state as receiver, action
     * takes the value as receiver.
     */
    private fun <V> ViewModelBinder<ViewModelState>.bindData(getter: CompletedCaseModel.() -> V, action: V.() -> Unit) =
        bindStateData({ (it as CompletedCaseModel).getter() }, { it.action() })
}
