package app.store.list

/**
 * An item delegate whose holder type is fixed to ItemViewHolder.
 */
interface ItemBinder<M : ItemViewModel<*>> : ItemViewDelegate<ItemViewHolder, M>
