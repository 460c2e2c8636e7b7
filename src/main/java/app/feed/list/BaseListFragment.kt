/*
 * Shows a presenter-driven list in a RecyclerView, with optional swipe-to-refresh. initData finds
 * the views, sets the layout manager and re-installs a divider decoration on each theme emission.
 * initListeners needs those views already assigned: it connects an ItemAdapter to the presenter,
 * keeps the view model's state stream subscribed, binds the presenter's refreshing flag to the
 * spinner and turns swipe gestures into Refresh events. Subclasses supply the presenter through
 * createModel and a binder for each row through createItemBinder.
 */
package app.feed.list

import app.store2.ViewModelState
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.milerix.app.R
import app.flow.BaseFragment
import app.flow.subscribeTheme
import app.flow.subscribeThemeDefault
import app.storage.ViewTypeDividerDecoration
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.Refresh
import app.work.rx.WorkRxExtensions
import app.work.rx.subscribeObserver
import com.jakewharton.rxbinding2.support.v4.widget.refreshes
import com.jakewharton.rxbinding2.support.v4.widget.refreshing
import top.defaults.drawabletoolbox.DrawableProperties

abstract class BaseListFragment<T : ListPresenter> : BaseFragment<BaseListViewModel<T>, ViewModelState>() {

    private val layoutRes = R.layout.fragment_base_list

    private var paddingTop = 0

    private lateinit var recyclerView: RecyclerView

    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * Created on the first access of viewModel, which is also when createModel() runs, so a
     * subclass must be able to build its presenter by then.
     */
    private val viewModelLazy = lazy { FragmentListModel(this) }

    /**
     * FragmentListModel is typed to plain ListPresenter, so this unchecked cast relies on
     * createModel() returning T.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModel: BaseListViewModel<T> get() {
        return viewModelLazy.value as BaseListViewModel<T>
    }

    fun getRootModel(): T {
        return viewModel.recyclerViewModel
    }

    override val layoutId: Int get() {
        return layoutRes
    }

    open fun getDecorationColors(): Map<Int, Int> {
        return mapOf()
    }

    /**
     * Requires the presenter's current model to be a ListModel; any other state type throws
     * ClassCastException.
     */
    fun getItems(): List<ItemViewModel<*>> {
        return (getRootModel().currentModel() as ListModel).items
    }

    fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    override fun initListeners(layout: View) {
        // ItemFactory sends empty-state presenters to a shared empty item and every other item to
        // createItemBinder.
        val adapter =
            ItemAdapter(
                viewModel.recyclerViewModel, ItemFactory(
                    this
                )
            )
        recyclerView.adapter = adapter
        // Subscribed with no observer so that the view model's mutation and reduce pipeline runs;
        // it is disposed along with the fragment's other subscriptions.
        val modelSubscription = viewModel.model.subscribe()
        disposables.add(modelSubscription)
        layout.initBinding(adapter)
        // Copied to a local so the nullable field can be smart-cast; layouts without a refresh
        // view skip all pull-to-refresh wiring.
        val refreshLayout = this.refreshLayout
        if (refreshLayout != null) {
            subscribeThemeDefault(null, ColorSchemeApplier(1, refreshLayout))
            // Pushes the presenter's refreshing flag to the spinner only when it differs from what
            // the widget already shows; for example, true while already refreshing is dropped.
            val pullToRefresh = viewModel.recyclerViewModel.createModel()
                .map(
                    NodeValueExtractor
                )
                .filter(
                    RefreshingFilter(
                        refreshLayout
                    )
                ).subscribe(refreshLayout.refreshing())
            disposables.add(pullToRefresh)
            // Each user swipe becomes a Refresh event sent to the presenter.
            val refreshActions = refreshLayout.refreshes()
                .map(RefreshToUnit)
                .subscribeObserver(
                viewModel.recyclerViewModel.events
            )
            disposables.add(refreshActions)
        }
        // Starts the first load whether or not a refresh layout exists.
        viewModel.recyclerViewModel.events.onNext(Refresh)
    }

    override fun initData(layout: View) {
        // Re-applies the stored padding so that a recreated view gets the value set earlier
        // through applyTopPadding.
        applyTopPadding(paddingTop)
        recyclerView = layout.findViewById(R.id.recyclerView)
        refreshLayout = layout.findViewById(R.id.refreshLayout)
        val decorationColors = getDecorationColors()
        recyclerView.layoutManager = createLayoutManager()
        // The theme subscription is kept in disposables only when caching is enabled; otherwise
        // null is passed.
        subscribeTheme(
            if (isCacheEnabled) {
                disposables
            } else {
                null
            }
        ) {
            // Removes the decoration at index 0 before adding a new one, so repeated theme
            // emissions replace the divider instead of stacking it, provided it is the first
            // decoration.
            if (getRecyclerView().itemDecorationCount > 0)
                getRecyclerView().removeItemDecoration(
                    getRecyclerView().getItemDecorationAt(
                        0
                    )
                )
            // Each map value becomes the height of a rectangle drawable with solidColor 0, under
            // the same key; decorationColors was read once, before subscribing.
            getRecyclerView().addItemDecoration(ViewTypeDividerDecoration(decorationColors.mapValues {
                val builder = top.defaults.drawabletoolbox.DrawableBuilder()
                builder.rectangle()
                val properties: DrawableProperties = builder.properties
                properties.height = it.value
                properties.solidColor = 0
                builder.build()
            }))
        }
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    open fun View.initBinding(adapter: ItemAdapter) {
    }

    abstract fun createItemBinder(model: ItemViewModel<*>): ItemViewDelegate<*, *>

    abstract fun createModel(): T

    open fun applyTopPadding(topPadding: Int) {
        // A missing view counts as padding -1, so the value is still stored. For example, a stored
        // 0 and an argument of 24 with a view attached set the padding to (0, 24, 0, 0), which
        // also zeroes left, right and bottom; an equal value does nothing.
        if ((view?.paddingTop ?: -1) != topPadding) {
            this.paddingTop = topPadding
            view?.setPadding(0, topPadding, 0, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }
}
