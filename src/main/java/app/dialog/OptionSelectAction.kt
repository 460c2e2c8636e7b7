package app.dialog

import d.a.a.e

class OptionSelectAction(val owner: AddSessionDialog, val items: List<Int>): (e, Int, CharSequence) -> Unit {

    override fun invoke(dialog: e, index: Int, text: CharSequence) {
        // index comes from the list shown, so it must be within items.
        owner.updateTypeLabel(items[index])
    }
}
