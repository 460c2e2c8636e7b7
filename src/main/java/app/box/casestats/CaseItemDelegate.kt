/*
 * Binds a learned-case row: the thumbnail through the base delegate, then the algorithm text and
 * the learned marker from a LearnedCaseModel, plus a long-click handler. Theme colours are
 * subscribed once for each created holder, before the base class sizes the image.
 */
package app.box.casestats

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.flow.setImageAccentColor
import app.flow.subscribeThemeDefault
import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.work.rx.bindData
import app.work.rx.bindData as bindStateData
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.initAndDispose
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_case.view.*

class CaseItemDelegate : BaseCaseDelegate<CaseItemViewModel, LearnedCaseModel>() {

    // Returns the row layout resource, which the base layoutRes passes through.
    override fun getItemCount() = R.layout.item_case

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: CaseItemViewModel, position: Int) {
        viewModel as CaseItemViewModel
        bindImage(viewHolder, viewModel)
        val view = viewHolder.itemView
        viewModel.initAndDispose(viewHolder.disposables) {
            // Each binding reads the state as a LearnedCaseModel, so a state of any other type
            // fails the cast.
            bindData({ algorithmText }, { view.algorithm.text = this })
            bindData({ learned }, { view.learned.isVisible = this })
        }
        // A new listener is set on every bind and replaces the one left by the previous item.
        view.setOnLongClickListener(StatusLongClickListener(view, viewModel, viewHolder))
    }

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        subscribeThemeDefault(action = {
            view.algorithm.setTextColor(textColor)
            view.learned.setImageAccentColor(accentColor)
        })
        return super.createViewHolder(view, parent)
    }

    /**
     * Binds one value of the case: getter reads it with the case as receiver, action takes the
     * value as receiver.
     */
    private fun <V> ViewModelBinder<ViewModelState>.bindData(getter: LearnedCaseModel.() -> V, action: V.() -> Unit) =
        bindStateData({ (it as LearnedCaseModel).getter() }, { it.action() })
}
