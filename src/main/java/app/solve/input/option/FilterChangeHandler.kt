/*
 * Writes each new filter into the fragment's root model, which must be a SolveListViewModel for
 * the cast to succeed.
 */
package app.solve.input.option

import app.puzzle.solve.SolveFilter

/**
 * 过滤变化
 */
class FilterChangeHandler(private val fragment: SolveListFragment) : Function1<SolveFilter, Unit> {
    override fun invoke(filter: SolveFilter) {
        (fragment.getRootModel() as SolveListViewModel).filter = filter
    }
}
