/*
 * Shows a four-column grid of algorithm groups mixed with full-width title, tag and remark rows,
 * plus a strip of five suggestion text views driven by events. A ShowMoreAlgorithm event fills the
 * first views from its list and hides the rest, and RemoveMoreAlgorithms hides them all. Tapping a
 * suggestion goes through AlgorithmClickListener, which posts the entry back as an AddAlgorithm.
 * The presenter reads its settings from the arguments Bundle, so instances should come from
 * newInstance.
 */
package app.algorithm.edit

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.milerix.app.R

import app.core.AppConstants.dataKey
import app.core.AppConstants.dataKey1
import app.core.AppConstants.dataKey2
import app.core.AppConstants.dataKey3
import app.core.AppConstants.dataKey4
import app.event.RemoveMoreAlgorithms
import app.event.ShowMoreAlgorithm
import app.feed.list.BaseListFragment
import app.algorithm.item.AddAlgorithmAdapter
import app.algorithm.item.AlgorithmGroupModel
import app.algorithm.item.SolveTagsDelegate
import app.algorithm.item.SolveTagsItemModel
import app.ui.items.ContentItemAdapter
import app.ui.items.title.TitleDelegate
import app.ui.items.title.TitleViewModel
import app.feed.remark.RemarkEditItem
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.flow.createSolidDrawable
import app.flow.dpToPx
import app.flow.subscribeThemeDefault
import app.flow.toObservable

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_add_algorithm.*

class AddAlgorithmFragment : BaseListFragment<ListPresenter>() {

    override val layoutId = R.layout.fragment_add_algorithm

    override fun initListeners(parentView: View) {
        super.initListeners(parentView)
        // Both event subscriptions are kept in disposables rather than dropped, so they live only
        // as long as that container.
        val showDisposable = ShowMoreAlgorithm::class.toObservable().subscribe(object : Consumer<ShowMoreAlgorithm> {
            override fun accept(t: ShowMoreAlgorithm) {
                // The views are filled in this fixed order, so suggestion i always lands in the
                // i-th view.
                val list = listOf(algorithm1, algorithm2, algorithm3, algorithm4, algorithm5)
                for (i in t.algorithms.indices) {
                    list[i].visibility = View.VISIBLE
                    list[i].setTextColor(t.algorithms[i].color)
                    list[i].text = t.algorithms[i].algorithm.getNotation()
                    // The listener captures the whole event and the index, and it reads the entry
                    // only when tapped.
                    list[i].setOnClickListener(AlgorithmClickListener(t, i))
                }
                // The loop hides the views left over from the previous event, so with three
                // suggestions algorithm1 to algorithm3 show and algorithm4 and algorithm5 go GONE.
                for (j in t.algorithms.size until list.size) {
                    list[j].visibility = View.GONE
                }
            }
        })
        disposables.add(showDisposable)
        val removeDisposable = RemoveMoreAlgorithms::class.toObservable().subscribe(object : Consumer<RemoveMoreAlgorithms> {
            override fun accept(t: RemoveMoreAlgorithms) {
                val list = listOf(algorithm1, algorithm2, algorithm3, algorithm4, algorithm5)
                list.forEach {
                    it.visibility = View.GONE
                }
            }
        })
        disposables.add(removeDisposable)
    }

    override fun initData(parentView: View) {
        super.initData(parentView)
        subscribeThemeDefault {
            // All five views get the same solid background in dividerColor.
            val list = listOf(algorithm1, algorithm2, algorithm3, algorithm4, algorithm5)
            list.forEach {
                it.background = createSolidDrawable(dividerColor, 2.dpToPx())
            }
        }
    }

    // The delegate is picked by model type, and any model other than the three listed falls
    // through to AddAlgorithmAdapter.
    override fun createItemBinder(data: ItemViewModel<*>): ItemViewDelegate<*, *> {
        return when (data) {
            is RemarkEditItem -> {
                ContentItemAdapter(true)
            }
            is TitleViewModel -> {
                TitleDelegate()
            }
            is SolveTagsItemModel -> {
                SolveTagsDelegate()
            }
            else -> {
                AddAlgorithmAdapter()
            }
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, 4)
        // algorithm groups take one of four columns, all other rows the full width
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions past the item list get the full four columns, so the lookup never
                // indexes past the end of items().
                return if (position >= items().size) {
                    4
                } else {
                    // Example: an AlgorithmGroupModel gets span 1, so four groups share a row,
                    // while a title takes a whole row.
                    when (items()[position]) {
                        is AlgorithmGroupModel -> 1
                        else -> 4
                    }
                }
            }
        }
        return layoutManager
    }


    // Missing arguments fall back to type 1 and false for every flag. The values are passed in the
    // order type, select, useExpand, expanded.
    override fun createModel(): ListPresenter {
        return AlgorithmItemList(arguments?.getInt(dataKey, 1) ?: 1,
            arguments?.getBoolean(dataKey1, false) ?: false,
            arguments?.getBoolean(dataKey3, false) ?: false,
                arguments?.getBoolean(dataKey4, false) ?: false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Each value is stored under its own key, and createModel reads them back by the same
         * keys.
         */
        fun newInstance(
            type: Int,
            select: Boolean,
            longClick: Boolean,
            useExpand: Boolean,
            expanded: Boolean
        ): AddAlgorithmFragment {
            val fragment = AddAlgorithmFragment()
            val bundle = Bundle()
            bundle.putInt(dataKey, type)
            bundle.putBoolean(dataKey1, select)
            bundle.putBoolean(dataKey2, longClick)
            bundle.putBoolean(dataKey3, useExpand)
            bundle.putBoolean(dataKey4, expanded)
            fragment.arguments = bundle
            return fragment
        }
    }
}
