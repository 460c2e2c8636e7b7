package app.store.list

/**
 * An item delegate that names its layout layoutResource.
 */
interface ItemDelegate : ItemViewDelegate<ItemViewHolder, ItemViewModel<*>> {

    val layoutResource: Int

    override fun getItemCount(): Int = layoutResource

}
