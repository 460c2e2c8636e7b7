package app.store.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.store2.ViewModelState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.Collections
import java.util.WeakHashMap

/**
 * Shows the rows of a list presenter. Each row's delegate comes from factory; a delegate's
 * getItemCount() is the layout it inflates, and that layout is the row's view type. Clicks on a row
 * whose delegate sets no click listener of its own when making it are reported by itemClicks() as
 * positions; a listener its binding sets later on the row still runs, before the report.
 */
class ItemAdapter(
    val presenter: ListPresenter,
    private val factory: (ItemViewModel<out ViewModelState>) -> ItemViewDelegate<*, *>
) : RecyclerView.Adapter<ItemViewHolder>(), InputCommentHost {

    override val outer: ItemAdapter get() = this

    /**
     * The rows shown, replaced by each new state of the presenter.
     */
    var items: List<ItemViewModel<*>> = emptyList()

    /**
     * When false, each list the presenter reduces reaches the RecyclerView through ItemsUpdater, with the
     * change notice of its mutation.
     */
    var autoNotify: Boolean = true

    val notifier = Notifier()

    private val delegates = HashMap<Int, ItemViewDelegate<*, *>>()

    private var clicks: Subject<Int>? = null

    private val reporting = Collections.newSetFromMap(WeakHashMap<ItemViewHolder, Boolean>())

    private var modelSubscription: Disposable? = null

    private val bound = Collections.newSetFromMap(WeakHashMap<ItemViewHolder, Boolean>())

    /**
     * A list taken off the window (its screen or its fragment's view destroyed) ends its rows' subscriptions;
     * put back, it binds its rows again.
     */
    private val window = object : View.OnAttachStateChangeListener {
        private var unbound = false

        override fun onViewAttachedToWindow(v: View) {
            if (unbound) notifyDataSetChanged()
            unbound = false
        }

        override fun onViewDetachedFromWindow(v: View) {
            bound.forEach { it.disposables.clear() }
            unbound = true
        }
    }

    /**
     * The stream of clicked positions, created on first use.
     */
    fun getOrCreateSubject(): Subject<Int> =
        clicks ?: PublishSubject.create<Int>().toSerialized().also { clicks = it }

    fun itemClicks(): Observable<Int> = getOrCreateSubject()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(window)
        modelSubscription?.dispose()
        if (!autoNotify) presenter.onReduced = { model, mutation -> AndroidSchedulers.mainThread().scheduleDirect(ItemsUpdater(this, model, mutation)) }
        modelSubscription = presenter.createModel()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { autoNotify }
            .subscribe {
                items = (it as ListModel).items.toList()
                notifier.reloadAll()
            }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(window)
        modelSubscription?.dispose()
        modelSubscription = null
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val delegate = factory(items[position])
        val layout = delegate.getItemCount()
        // A row's holders are bound by the delegate that made them, as some keep the views they found
        if (delegates[layout]?.javaClass != delegate.javaClass) delegates[layout] = delegate
        return layout
    }

    @Suppress("UNCHECKED_CAST")
    private fun delegateOf(viewType: Int): ItemViewDelegate<ItemViewHolder, ItemViewModel<*>> =
        delegates.getValue(viewType) as ItemViewDelegate<ItemViewHolder, ItemViewModel<*>>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = delegateOf(viewType).createViewHolder(view, parent)
        if (!holder.itemView.hasOnClickListeners()) {
            reporting.add(holder)
            holder.itemView.setOnClickListener(RowClick(holder, null))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A recycled holder drops the bindings of the row it showed before.
        holder.disposables.clear()
        bound.add(holder)
        val item = items[position]
        delegateOf(holder.itemViewType).bindViewHolder(holder, item, position)
        // A binding that took the row's click (RxBinding's clicks() sets its own listener) keeps it, and the
        // row still reports.
        if (holder in reporting) {
            val own = holder.itemView.clickListener()
            if (own !is RowClick) holder.itemView.setOnClickListener(RowClick(holder, own))
        }
        // Reaching the trailing state row while more may come asks the presenter for the next page.
        if (item is SingleStatePresenter && item.currentModel().value == 1) {
            presenter.events.onNext(LoadRequestEvent)
        }
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        holder.disposables.clear()
    }

    /**
     * Runs the row's own listener, if any, then reports the row's position.
     */
    private inner class RowClick(val holder: ItemViewHolder, val own: View.OnClickListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            own?.onClick(v)
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clicks?.onNext(position)
            }
        }
    }

    /**
     * The listener set on this view; View has no public getter for it.
     */
    private fun View.clickListener(): View.OnClickListener? {
        val info = View::class.java.getDeclaredMethod("getListenerInfo").apply { isAccessible = true }.invoke(this)
        return info.javaClass.getDeclaredField("mOnClickListener").apply { isAccessible = true }.get(info) as View.OnClickListener?
    }

    /**
     * Change notices for the RecyclerView.
     */
    inner class Notifier {

        fun reloadAll() = notifyDataSetChanged()

        fun notifyMoved(from: Int, to: Int, payload: Any?) = notifyItemMoved(from, to)

        fun notifyInserted(index: Int, count: Int) = notifyItemRangeInserted(index, count)

        fun notifyRemoved(index: Int, count: Int) = notifyItemRangeRemoved(index, count)

    }

}
