/*
 * Gives the checkbox value: true only when the image is selected and the picker is not in picking
 * mode.
 */
package app.picker.image

import app.imagepicker.ImagePicker

object SelectableFilter : (ItemImageModel) -> Boolean {
    override fun invoke(p1: ItemImageModel): Boolean {
        return p1.selected && !ImagePicker.isPicking
    }
}
