/*
 * Presents a fixed two-row list, a sort selector and a remark editor, both seeded from the given
 * filter and served as the default state.
 */
package app.solve.input.option

import app.puzzle.solve.SolveFilter
import app.store2.ViewModelState
import app.store.list.ListModel
import app.store.list.ListPresenter

class SolveFilterModel(filter: SolveFilter) : ListPresenter() {
    val model2 = ListModel(listOf(SortByItem(filter.sort), RemarkEditItem(filter.remark)), false, false)
    override fun defaultModel(): ViewModelState {
        return model2
    }
}
