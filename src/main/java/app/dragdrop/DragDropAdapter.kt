package app.dragdrop

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dragdrop.listener.ItemMoveListener
import app.dragdrop.listener.ItemSwipeListener
import app.dragdrop.helper.ItemTouchHelperCallback
import app.drawHorizontalDivider
import app.drawVerticalDivider
import com.milerix.base.widget.DragDropSwipeRecyclerView

/**
 * dataSet is copied into a mutable list, so moves and removals never touch the caller's list.
 */
abstract class DragDropAdapter<T, U : DragDropAdapter.DragDropViewHolder>(dataSet: List<T> = emptyList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var recyclerView: DragDropSwipeRecyclerView? = null
    override fun getItemCount() = items.count()

    open var swipeListener: ItemSwipeListener<T>? = null
    open var moveListener: ItemMoveListener<T>? = null
    open var lastTouchTime = 0L
    open var items = dataSet.toMutableList()

    /**
     * This throws while the adapter is not attached to a DragDropSwipeRecyclerView.
     */
    fun getOrientation(): DragDropSwipeRecyclerView.ListOrientation = recyclerView?.orientation
        ?: throw NullPointerException("The orientation of the DragDropSwipeRecyclerView is not defined.")

    val callback = DragDropCallback(this)
    val gestureListener = GestureListener(this)
    val scrollListener = ScrollListener(this)
    val dataObserver = DataObserver(this)
    /**
     * recyclerView is still null here; attach and detach keep the copy held by helperCallback in
     * step.
     */
    val helperCallback = ItemTouchHelperCallback(callback, gestureListener, scrollListener, dataObserver, recyclerView)
    var itemTouchHelper = ItemTouchHelper(helperCallback)

    // 1 = waiting for a long press, 2 = drag started
    var dragState = 1

    /**
     * Attaches the ItemTouchHelper with the drag & drop and swiping features.
     *
     * @param recyclerView the recyclerView the adapter is being attached to.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A plain RecyclerView is rejected, because orientation, item layout and divider all come
        // from DragDropSwipeRecyclerView.
        if (recyclerView !is DragDropSwipeRecyclerView)
            throw(TypeCastException("The recycler view must be an extension of DragDropSwipeRecyclerView."))

        this.recyclerView = recyclerView
        // The touch helper starts handling drags and swipes only once it is attached.
        this.itemTouchHelper.attachToRecyclerView(recyclerView)
        this.helperCallback.recyclerView = recyclerView
    }

    /**
     * Clears the references to the recyclerView.
     *
     * @param recyclerView the recyclerView the adapter is being detached from.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView !is DragDropSwipeRecyclerView)
            throw(TypeCastException("The recycler view must be an extension of DragDropSwipeRecyclerView."))

        // Both references are cleared, so the canDrag and canSwipe defaults return false and
        // getOrientation throws until the next attach.
        this.itemTouchHelper.attachToRecyclerView(null)
        this.recyclerView = null
        this.helperCallback.recyclerView = null
    }

    /**
     * Creates a default implementation of the method for creating the viewHolder, in case the
     * RecyclerView.Adapter does not implement it.
     *
     * @param parent the parent view group of the ViewHolder.
     * @param viewType the type of the view creating the ViewHolder.
     * @returns: a U instance created by [createViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A missing item layout id and a detached adapter both give 0, and both end in the
        // exception below.
        val itemLayout = recyclerView?.itemLayoutId ?: 0
        if (itemLayout == 0) {
            throw NoSuchFieldException("Unless your adapter implements onCreateViewHolder(), the attribute item_layout must be provided for the DragDropSwipeRecyclerView.")
        } else {
            val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
            return createViewHolder(view)
        }
    }

    /**
     * Generates the main view holder of the RecyclerView that displays the item information.
     *
     */
    abstract fun createViewHolder(view: View): U

    /**
     * Binds the ViewHolder in the DragDropSwipeRecyclerView with the childView, and responds to the DragDropSwipe feature if enabled.
     *
     * @param holder the viewHolder that will display the item information.
     * @param position the position in the list of items the item is at.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds while holders come from createViewHolder, which returns U.
        @Suppress("UNCHECKED_CAST")
        (holder as U).let { itemHolder ->
            val item = items[position]

            // Define whether the ViewHolder can be dragged or swiped.
            itemHolder.canDrag = itemHolder.canDrag ?: { recyclerView != null && itemHolder.isDragEnabled }
            // The ?: operator keeps a lambda the holder already has across rebinds. The default
            // lambda reads the flags each time it is called, not at bind time.
            itemHolder.canSwipe = itemHolder.canSwipe ?: { recyclerView != null && itemHolder.isSwipeEnabled }

            // A touch listener is added only when createItemView returns a view; a null result
            // gets none.
            createItemView(item, itemHolder, position)?.let {  itemView ->
                itemView.setOnTouchListener(DragTouchListener(this, itemHolder))
            }

            // Make the item view fully opaque again.
            itemHolder.itemView.alpha = 1f
            // These are reset on every bind so a recycled holder keeps no views from a previous
            // item. onBindItem runs after this and may set them again.
            itemHolder.backgroundView = null
            itemHolder.foregroundView = null

            // Respond to onBind callback
            onBindItem(item, itemHolder, position)
        }
    }

    /**
     * Binds the item view that should be displayed in the recycler view #position.
     *
     * @param item instance bound to the same position of the ViewHolder that was passed.
     * @param holder the viewHolder that will display the item information.
     * @param position the position in the list of items the item is at.
     */
    abstract fun onBindItem(item: T, holder: U, position: Int)

    /**
     * Creates the item view that should be displayed in the recycler view #position.
     *
     * @param item instance bound to the same position of the ViewHolder that was passed.
     * @param holder the viewHolder that will display the item information.
     * @param position the position in the list of items the item is at.
     */
    abstract fun createItemView(item: T, holder: U, position: Int): View?

    /**
     * Draw the divider for the item view displayed by the holder.
     *
     * @param dragDropSwipeRecyclerView the recyclerView where the adapter is being used.
     * @param canvas the canvas object where the Drawable is displayed.
     * @param holder the viewHolder for which the divider is being drawn.
     * @param width optional bound passed to the horizontal divider.
     * @param amount optional bound passed to the vertical divider.
     * @param top optional bound passed to the horizontal divider.
     * @param bottom optional bound passed to the vertical divider.
     * @param alpha the transparency of the drawable.
     */
    fun drawItemDivider(dragDropSwipeRecyclerView: DragDropSwipeRecyclerView, canvas: Canvas, holder: U, width: Int? = null, amount: Int? = null, top: Int? = null, bottom: Int? = null, alpha: Float? = null) {
        // Nothing is drawn without a divider drawable. With one set, getOrientation throws if the
        // adapter is detached. Width and top go to the horizontal divider, amount and bottom to
        // the vertical one.
        dragDropSwipeRecyclerView.dividerDrawable?.let { divider ->
            // Orientation ordinals: 0-1 horizontal divider, 2-3 vertical divider, 4-5 both.
            when (getOrientation().ordinal) {
                0, 1 -> {
                    drawHorizontalDivider(holder.itemView, dragDropSwipeRecyclerView, canvas, divider, width, top, alpha)
                }
                2, 3 -> {
                    drawVerticalDivider(holder.itemView, dragDropSwipeRecyclerView, canvas, divider, amount, bottom, alpha)
                }
                4, 5 -> {
                    drawHorizontalDivider(holder.itemView, dragDropSwipeRecyclerView, canvas, divider, width, top, alpha)
                    drawVerticalDivider(holder.itemView, dragDropSwipeRecyclerView, canvas, divider, amount, bottom, alpha)
                }
            }
        }
    }

    /**
     * The holder starts with drag and swipe disabled.
     */
    abstract class DragDropViewHolder(layout: View) : RecyclerView.ViewHolder(layout) {
        var backgroundView: View? = null
        var foregroundView: View? = null
        var isDragEnabled = false
        var isSwipeEnabled = false
        /**
         * These stay null until the first bind fills them in.
         */
        var canDrag: (() -> Boolean)? = null
        var canSwipe: (() -> Boolean)? = null
    }
}
