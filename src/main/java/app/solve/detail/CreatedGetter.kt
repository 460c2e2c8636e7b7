/*
 * Selector function that reads the creation date from a seconds model.
 */
package app.solve.detail

import java.util.Date

object CreatedGetter : (ItemSolveDetailSecondsModel) -> Date {
    override fun invoke(model: ItemSolveDetailSecondsModel): Date {
        return model.created
    }
}
