package app.dialog

class IndexedItemSelector(
    private val items: List<Any?>,
    private val onSelected: (Any?) -> Unit
) : Function3<com.afollestad.materialdialogs.MaterialDialog, Int, CharSequence, Unit> {
    /**
     * Index 3 selects items[2]; an index above items.size throws IndexOutOfBoundsException.
     */
    override fun invoke(dialog: com.afollestad.materialdialogs.MaterialDialog, index: Int, text: CharSequence) {
        // The first entry stands for "no item"; the rest map onto items shifted by one
        if (index == 0) onSelected(null) else onSelected(items[index - 1])
    }
}
