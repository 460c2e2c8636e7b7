package app.dialog

class ItemSelectHandler(
    private val items: List<Any?>,
    private val onSelected: (Any?) -> Unit,
    private val entries: List<Any?>
) : Function3<com.afollestad.materialdialogs.MaterialDialog, Int, SerializedTextItem, Unit> {
    /**
     * Index maps onto entries one to one, with no offset for a leading row.
     */
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, index: Int, item: SerializedTextItem) {
        onSelected(entries[index])
    }
}
