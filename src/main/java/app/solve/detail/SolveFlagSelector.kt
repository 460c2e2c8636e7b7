/*
 * Maps a solve model to its selected flag.
 */
package app.solve.detail

object SolveFlagSelector : (SolveItemModel) -> Boolean {
    override fun invoke(item: SolveItemModel) = item.selected
}
