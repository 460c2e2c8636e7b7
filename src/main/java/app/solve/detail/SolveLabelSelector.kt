/*
 * Builds seconds/penalty, so 12 and 2 give "12/2".
 */
package app.solve.detail

object SolveLabelSelector : (SolveItemModel) -> String {
    override fun invoke(item: SolveItemModel) = "${item.seconds}/${item.penalty}"
}
