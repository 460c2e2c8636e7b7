/*
 * Binds an AlgorithmViewModel to the item_tag_algorithm row. It draws the case image, then uses
 * initAndDispose on the holder's disposables so that the title from TitleGetter is written into
 * the algorithm text view.
 */
package app.box.casestats

import app.store.list.ItemViewHolder
import app.store.list.ItemViewModel
import app.work.rx.bindData
import app.work.rx.initAndDispose
import com.milerix.app.R
import kotlinx.android.synthetic.main.item_tag_algorithm.view.*

class AlgorithmTagBinder : BaseCaseDelegate<AlgorithmViewModel, AlgorithmTitleModel>() {

    override fun bindViewHolder(viewHolder: ItemViewHolder, viewModel: AlgorithmViewModel, i: Int) {
        val algorithmViewModel = viewModel as AlgorithmViewModel
        bindImage(viewHolder, algorithmViewModel)
        val itemView = viewHolder.itemView
        // The subscription is added to the holder's disposables, so it is released with the
        // holder.
        algorithmViewModel.initAndDispose(viewHolder.disposables) {
            bindData(
                this,
                TitleGetter,
                {
                    itemView.algorithm.text = this
                },
                null
            )
        }
    }

    override fun layoutRes() = R.layout.item_tag_algorithm

    // getLayout returns the same resource as layoutRes, so both lookups inflate the same row.
    override fun getLayout() = layoutRes()
}
