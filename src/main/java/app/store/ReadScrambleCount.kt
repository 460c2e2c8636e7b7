/*
 * Returns the model's trainingType as an Int, so it can be bound as a data source.
 */
package app.store

import app.solve.input.BaseTimerModel

object ReadScrambleCount : (BaseTimerModel) -> Int {

    override fun invoke(model: BaseTimerModel): Int {
        return model.trainingType
    }
}
