/*
 * Sizes and loads the case thumbnail for list rows whose view model holds a CaseModel.
 * createViewHolder first makes the caseView square at imageSize. Each bindImage then re-applies
 * that width, sets the height from a ratio chosen by algorithmType, and binds the serialization
 * string to a rounded image load. Subclasses supply the layout through getItemCount and bind their
 * own fields after calling bindImage.
 */
package app.box.casestats

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.flow.algorithm.*
import app.flow.dpToPx
import app.layout.LayoutMetrics
import app.post.images.loadRoundedImage
import app.store.list.ItemBinder
import app.store.list.ItemViewHolder
import app.work.rx.bindData
import app.work.rx.bindData as bindStateData
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import io.reactivex.Observable
import app.work.rx.initAndDispose
import com.milerix.app.R

abstract class BaseCaseDelegate<T : CaseViewModel<M>, M : CaseModel> : ItemBinder<T> {

    override fun createViewHolder(view: View, parent: ViewGroup): ItemViewHolder {
        val size = imageSize()
        val image : ImageView = view.findViewById(R.id.caseView)
        val layoutParams = image.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        image.layoutParams = layoutParams
        return super.createViewHolder(view, parent)
    }

    open fun bindImage(viewHolder: ItemViewHolder, viewModel: T) {
        val image : ImageView = viewHolder.itemView.findViewById(R.id.caseView)
        // Any algorithmType not listed yields null, so the ratio falls back to 1 and the image
        // stays square.
        val caseRatio : AlgorithmCase2? = when ((viewModel.currentState() as CaseModel).algorithmType) {
            19 -> Case19Ratio(1)
            1 -> Case1Ratio(1)
            2 -> Case2Ratio()
            3 -> Case3Ratio()
            4 -> Case4Ratio(1)
            5 -> Case5Ratio()
            6 -> Case6Ratio()
            7 -> Case7Ratio()
            8 -> Case8Ratio()
            9 -> Case9Ratio(1)
            10 -> Case10Ratio(1)
            11 -> Case11Ratio()
            12 -> Case12Ratio()
            13 -> Case13Ratio()
            else -> null
        }
        val layoutParams = image.layoutParams
        val size = imageSize()
        // Layout params are reassigned only when a value changes, because setting them requests a
        // new layout on every bind.
        if (layoutParams.width != size) {
            layoutParams.width = size
            image.layoutParams = layoutParams
        }
        // With a width of 307 and a ratio of 0.5, the height becomes 153.5, which toInt truncates
        // to 153.
        val ratio = ((caseRatio?.ratio ?: 1f) * layoutParams.width).toInt()
        if (layoutParams.height != ratio) {
            layoutParams.height = ratio
            image.layoutParams = layoutParams
        }
        // Only non-empty serialization strings reach loadRoundedImage, and the subscription is
        // registered in the holder's disposables.
        viewModel.initAndDispose(viewHolder.disposables) {
            bindData(
                { serialization },
                { image.loadRoundedImage(this) },
                { filter { it.isNotEmpty() } }
            )
        }

    }

    /**
     * With a columnWidth of 400 and dpToPx(8) returning 16, (400 - 16) * 0.8 = 307.2, which is
     * truncated to 307.
     */
    open fun imageSize() = ((LayoutMetrics.columnWidth - dpToPx(8)) * 0.8).toInt()

    /**
     * Binds one value of the case state: getter reads it with the state (an M) as receiver, action
     * takes the value as receiver, transform the stream of values.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V> ViewModelBinder<ViewModelState>.bindData(getter: M.() -> V, action: V.() -> Unit, transform: (Observable<V>.() -> Observable<V>)? = null) =
        bindStateData({ (it as M).getter() }, { it.action() }, transform?.let { t -> { values: Observable<V> -> values.t() } })

    /** The row layout, for delegates that name it layoutRes. */
    open fun layoutRes(): Int = getItemCount()
}
