/*
 * Selector function that reads the penalty code from a seconds model.
 */
package app.solve.detail

object PenaltyGetter : (ItemSolveDetailSecondsModel)->Int {
    override fun invoke(model: ItemSolveDetailSecondsModel): Int {
        return model.penalty
    }
}
