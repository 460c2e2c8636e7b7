/*
 * Index 0 commits compressBackground with an empty string and null, while other indices open a
 * color dialog answered by ShowCodeToast.
 */
package app.cube.timer

import app.event.BackgroundManager
import app.glide.showColorDialog

class ZeroCheckAction(private val parent: BackgroundImagePicker) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index == 0) {
            BackgroundManager.instance.compressBackground("", null).commit()
        } else showColorDialog(parent.context, ShowCodeToast)
    }

}
