/*
 * Selection callback that hands onSelected the element of entries at the tapped index, so entries
 * must line up with the shown list.
 */
package app.dialog

class ItemSelectHandler<T>(
    private val items: List<Any?>,
    private val onSelected: (T) -> Unit,
    private val entries: List<T>
) : Function3<com.afollestad.materialdialogs.MaterialDialog, Int, SerializedTextItem, Unit> {
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, index: Int, item: SerializedTextItem) {
        onSelected(entries[index])
    }
}
