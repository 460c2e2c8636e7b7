/*
 * Keeps only the chain extras from a case color state's extras, in their order.
 */
package app.algorithm.sq1.color

import app.flow.algorithm.ChainCaseExtra

object ModelExtrasMapper : (SetCaseColorModel) -> List<ChainCaseExtra>
{
    override fun invoke(model: SetCaseColorModel): List<ChainCaseExtra>
    {
        return model.extras.filterIsInstance<ChainCaseExtra>()
    }
}
