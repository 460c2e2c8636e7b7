/*
 * Reads a model's color field, for use as a mapping function.
 */
package app.briveria.colors

object ColorExtractor : (CreateBriveRiaModel) -> Int {
   override fun invoke(model: CreateBriveRiaModel): Int {
        return model.color
    }
}
