/*
 * A selector that reads the serialization string from a ThumbnailState. ThumbnailViewDelegate uses
 * it to load the row's image.
 */
package app.algorithm.view

object ThumbnailSerialGetter : (ThumbnailState) -> String {
    override fun invoke(model: ThumbnailState) = model.serialization
}
