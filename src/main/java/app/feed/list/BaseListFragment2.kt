/*
 * Shows a ListPresenter's rows in a RecyclerView inside a dialog fragment. onCreateView inflates
 * the list layout and builds an ItemAdapter over the view model, whose factory turns
 * SingleStatePresenter models into an EmptyStateItem and hands other models to createItem. It then
 * runs initView, subscribes to createModel and pushes Refresh onto events. onDestroyView disposes
 * that subscription and dismisses the dialog.
 */
package app.feed.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.list.EmptyStateItem
import app.store2.ViewModelState
import app.store.list.ItemAdapter
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store.list.ListPresenter
import app.store.list.Refresh
import app.store.list.SingleStatePresenter
import app.ui.base.dialog.OperationDialogFragment
import com.milerix.app.R

abstract class BaseListFragment2<T : ListPresenter> : OperationDialogFragment() {
    val layoutId = R.layout.bottom_sheet_base_list
    val disposables by lazy(DisposablesFactory)
    /**
     * createViewModel runs once, on the first read of viewModel, and every later read gets that
     * same instance.
     */
    private val viewModelLazy = lazy { createViewModel() }
    val viewModel: T
        get() = viewModelLazy.value
    /**
     * Set only in onCreateView, so reading it earlier throws.
     */
    lateinit var recyclerView: RecyclerView
    abstract fun initView(root: View, adapter: ItemAdapter)
    /**
     * Binding hook that lists writing their binding as a View extension give; initView calls it.
     */
    open fun View.initBinding(adapter: ItemAdapter) {}
    abstract fun createViewModel(): T
    abstract fun createItem(model: ItemViewModel<out ViewModelState>): ItemViewDelegate<*, *>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(layoutId, null, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = ItemAdapter(viewModel) { model ->
            when (model) {
                is SingleStatePresenter -> {
                    EmptyStateItem()
                }
                else -> {
                    createItem(model)
                }
            }
        }
        recyclerView.adapter = adapter
        // initView runs after the adapter is attached but before the model stream is subscribed.
        initView(view, adapter)

        viewModel.createModel()
            .subscribe()
            .also { disposables.add(it) }
        viewModel.events.onNext(Refresh)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        // Dismissing with state loss allowed keeps this from throwing when the fragment's state is
        // already saved.
        dismissAllowingStateLoss()
    }
}
