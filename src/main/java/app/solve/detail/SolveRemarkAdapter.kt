/*
 * Binds the remark row as a two-way text field. The stored remark is pushed into the field, and
 * later user edits flow back as SetContent actions through RemarkTextChangesMapper and
 * RemarkMutationFactory. Both subscriptions are tied to the holder's disposables.
 */
package app.solve.detail

import android.view.View
import android.view.ViewGroup
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.glide.createRoundedDrawableWithStroke
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.store2.StatePresenter
import app.work.rx.bindData
import app.work.rx.bindWidgetObservable
import app.work.rx.initAndDispose
import app.work.rx.initAndDisposeWith
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_solve_detail_remark.view.*

class SolveRemarkAdapter : ItemBinder<ItemViewModel> {
    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: ItemViewModel, position: Int) {
        // Smart cast: after this line viewModel is a SolveRemarkModel, or the cast has thrown.
        viewModel as SolveRemarkModel
        val itemView = viewHolder.itemView
        // The stored remark is written into the field only once.
        (viewModel as StatePresenter<RemarkModel>).initAndDispose(viewHolder.disposables) {
            bindData(RemarkGetter, {
                itemView.remark.setText(it)
            }, TakeOneMapper)
        }
        // Each edit emits the field's full text, which becomes one SetContent action; skip(1)
        // drops the value RxTextView emits on subscribe.
        viewModel.initAndDisposeWith(viewHolder.disposables) {
            bindWidgetObservable(RemarkTextChangesMapper, itemView.remark, RemarkMutationFactory)
        }
    }

    // Gives the field a rounded background with a 2 dp primary-colour stroke and primary-text
    // colour before building the holder.
    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder = subscribeThemeDefault { val theme = this;
        view.remark.apply {
            background =
                createRoundedDrawableWithStroke(theme.primaryColor, dpToPx(2))
        }
        view.remark.setTextColor(theme.primaryTextColor)
    }.run { super.createViewHolder(view, parent) }

    override fun getItemCount(): Int
        = R.layout.item_solve_detail_remark
}
