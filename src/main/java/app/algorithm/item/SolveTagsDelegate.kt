/*
 * Shows a row of note chips. Each emission of the note list clears the chip group and adds one
 * text chip per note, in list order, each with its own NoteClickAction.
 */
package app.algorithm.item

import android.view.View
import android.view.ViewGroup
import app.glide.createTextChip
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.store.list.AnyItemViewModel as ItemViewModel
import app.work.rx.bindData
import app.work.rx.createViewHolder
import app.work.rx.initAndDispose
import com.milerix.app.R
import com.google.android.material.chip.ChipGroup

class SolveTagsDelegate : ItemBinder<ItemViewModel> {

    override fun getItemCount() = R.layout.item_solve_tags

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder = ItemViewHolder(view)

    override fun bindViewHolder(holder: ItemViewHolder, model: ItemViewModel, position: Int) {
        val viewModel = model as SolveTagsItemModel
        with (holder.itemView) {
            viewModel.initAndDispose(holder.disposables) {
                // A new NoteListSelector is created on every bind.
                bindData(NoteListSelector(), {
                    // Clearing first stops a recycled or rebound row from stacking old chips; an
                    // empty list leaves the group empty.
                    findViewById<ChipGroup>(R.id.chips).removeAllViews()
                    it.forEach { note ->
                        findViewById<ChipGroup>(R.id.chips).addView(createTextChip(context, note.note, NoteClickAction(note)))
                    }
                }, null)
            }
        }
    }
}
