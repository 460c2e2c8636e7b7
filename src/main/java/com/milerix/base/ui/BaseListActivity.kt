/*
 * Base screen for a list driven by a presenter of type T. initData finds the RecyclerView and the
 * optional SwipeRefreshLayout, sets the layout manager and any decorations, and then hands over to
 * the parent setup. onViewsReady then builds the adapter, subscribes to the model and wires
 * pull-to-refresh in both directions. The presenter is reached through
 * viewModel.recyclerViewModel. Its events stream receives Refresh from the first load, from swipes
 * and from the error layout's retry tap.
 */
package com.milerix.base.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.store.list.EmptyStateItem
import app.feed.list.ActivityListViewModel
import app.feed.list.BaseListViewModel
import app.store.list.ListState
import app.flow.subscribeThemeDefault
import app.storage.ViewTypeDividerDecoration
import app.store2.ViewModelState
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store.list.Refresh
import app.store.list.SingleStatePresenter
import com.milerix.app.R
import com.milerix.base.base.BaseActivity
import com.jakewharton.rxbinding2.support.v4.widget.refreshes
import com.jakewharton.rxbinding2.support.v4.widget.refreshing
import app.work.rx.subscribeObserver
import top.defaults.drawabletoolbox.DrawableBuilder

abstract class BaseListActivity<T : ListPresenter> : BaseActivity<BaseListViewModel<out T>, ViewModelState>() {

    override val layoutId: Int = R.layout.activity_base_list
    override val viewModel: BaseListViewModel<T> by lazy { ActivityListViewModel<T>(this) }

    /**
     * Gives the same list as getModelItems.
     */
    fun itemModels() = getModelItems()

    fun getModelItems(): List<ItemViewModel<out ViewModelState>> {
        // The cast throws ClassCastException if the presenter's current model is not a ListModel.
        return (getModel().currentModel() as ListModel).items
    }

    fun getModel(): T {
        return viewModel.recyclerViewModel
    }

    /**
     * Reading this before initData assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * This is null when the layout has no refreshLayout view, and onViewsReady then skips all
     * refresh wiring.
     */
    var refreshLayout: SwipeRefreshLayout? = null

    open fun setupAdapter() {
        // A SingleStatePresenter item always gets an EmptyStateItem delegate, so subclasses only
        // build delegates for their other item types.
        val adapter = ItemAdapter(viewModel.recyclerViewModel) { m ->
            when (m) {
                is SingleStatePresenter -> EmptyStateItem()
                else -> createItemDelegate(m)
            }
        }
        recyclerView.adapter = adapter
        onAdapterReady(adapter)
    }

    /**
     * Runs once the adapter is set; list screens give it as onAdapterReady or bindItemClicks.
     */
    open fun onAdapterReady(adapter: ItemAdapter) = bindItemClicks(adapter)

    open fun bindItemClicks(adapter: ItemAdapter) {}

    abstract fun createItemDelegate(m: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *>

    open fun showErrorLayout(view: View) {
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.noDataTextView).text = "Something went wrong tap to retry"
        view.findViewById<TextView>(R.id.noDataFilter).visibility = View.GONE
        // Tapping the message sends Refresh to the presenter, which gives a retry without leaving
        // the screen.
        view.findViewById<TextView>(R.id.noDataTextView).setOnClickListener { getModel().events.onNext(Refresh) }
    }

    /**
     * Only the visibility and the filter view change here, so the message text keeps whatever it
     * was last set to.
     */
    open fun showLoadingLayout(view: View) {
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.noDataFilter).visibility = View.GONE
    }

    open fun showNoDataLayout(view: View) {
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.noDataTextView).setText(R.string.load_end)
        view.findViewById<TextView>(R.id.noDataFilter).visibility = View.GONE
    }

    override fun onViewsReady() {
        setupAdapter()
        // The adapter is created first, so it exists before the model stream starts emitting.
        disposables.add(viewModel.model.subscribe())

        refreshLayout?.let { swipeRefreshLayout ->
            subscribeThemeDefault {
                swipeRefreshLayout.setColorSchemeColors(primaryTextColor)
                swipeRefreshLayout.setProgressBackgroundColorSchemeColor(dividerColor)
            }

            // Push the model's refreshing state to the layout only when it differs from the current one
            disposables.add(viewModel.recyclerViewModel.createModel().map { (it as ListModel).refreshing }.filter { it != swipeRefreshLayout.isRefreshing }.subscribe(swipeRefreshLayout.refreshing()))
            // Each user swipe becomes a Refresh event for the presenter.
            disposables.add(swipeRefreshLayout.refreshes().map { Refresh }.subscribeObserver(viewModel.recyclerViewModel.events))
        }

        // The first load is sent last, after every subscription above is in place.
        viewModel.recyclerViewModel.events.onNext(Refresh)
    }

    override fun initData(bundle: Bundle?) {
        recyclerView = findViewById(R.id.recyclerView)
        refreshLayout = findViewById(R.id.refreshLayout)

        recyclerView.layoutManager = createLayoutManager()
        // If the map is empty, no decoration is added. Otherwise each colour value becomes a
        // rectangle drawable stroked in that colour, and the keys pass through unchanged, so
        // mapOf(1 to c) gives one drawable under key 1.
        getItemDecorations().takeIf { it.isNotEmpty() }?.mapValues {
            DrawableBuilder().apply {
                rectangle()
                strokeColor(it.value)
                strokeWidth(0)
            }.build()
        }?.let { ViewTypeDividerDecoration(it) }?.let { recyclerView.addItemDecoration(it) }
        // The screen's own setup (initView) runs once its list is found.
        super.initData(bundle)
    }

    open fun getItemDecorations(): Map<Int, Int> {
        return emptyMap()
    }

    /**
     * The default is a vertical list that is not reversed.
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    abstract fun createModel(): T
}
