/*
 * Item view model whose state is fixed: a scramble model built from the given index and scramble
 * string.
 */
package app.solve.detail

import app.store.list.ItemViewModel

class SecondsItemFactory(i: Int, scramble: String) : ItemViewModel<ItemSolveDetailScrambleModel>() {

    val model = ItemSolveDetailScrambleModel(i, scramble)
    override fun initialState() = model
}
