package app.algorithm.item

import app.algorithm.AlgorithmItem
import app.store.list.ItemViewModel
import app.store2.ViewModelState

/**
 * One key of the move keyboard: the move it types on puzzle [type]. A key takes one of the four
 * grid columns.
 */
class AlgorithmKeyModel(val type: Int, val algorithm: AlgorithmItem<*>) : ItemViewModel<ViewModelState>() {

    override val modelState: ViewModelState
        get() = KeyState

    /** A key has no changing state. */
    object KeyState : ViewModelState
}
