/*
 * Maps an ImagePickerModel to its count field for use as a binding selector.
 */
package app.imagepicker

object AlbumNameSelector : (ImagePickerModel) -> Int {

    override fun invoke(model: ImagePickerModel): Int {
        return model.count
    }

}
