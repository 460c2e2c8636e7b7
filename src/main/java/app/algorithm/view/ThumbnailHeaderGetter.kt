/*
 * A selector that reads the header case from a ThumbnailState, so the header can be bound apart
 * from the serialization.
 */
package app.algorithm.view

import app.flow.algorithm.AlgorithmCase2

object ThumbnailHeaderGetter : (ThumbnailState) -> AlgorithmCase2 {
    override fun invoke(model: ThumbnailState) = model.thumbnail
}
