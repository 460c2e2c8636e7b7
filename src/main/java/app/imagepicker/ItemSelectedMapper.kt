/*
 * Maps an image preview to its checked flag.
 */
package app.imagepicker

object ItemSelectedMapper : (ImagePreviewModel) -> Boolean {
    override fun invoke(data: ImagePreviewModel): Boolean =
        data.checked
}
