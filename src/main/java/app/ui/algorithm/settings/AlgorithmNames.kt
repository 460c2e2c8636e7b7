/*
 * Produces display text for a CreateTagModel by calling toText on its algorithms list.
 */
package app.ui.algorithm.settings

object AlgorithmNames : (CreateTagModel) -> String {
    override fun invoke(model: CreateTagModel): String {
        return model.algorithms.toText()
    }
}
