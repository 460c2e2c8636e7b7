/*
 * Opens the color dialog on the owner's host, with a ColorSelected callback receiving the pick.
 */
package app.ui.algorithm.settings

import app.glide.showFollowColorDialog

class ShowColorPicker(val owner: ActivityHolder) : () -> Unit {
    override fun invoke() {
        showFollowColorDialog(owner.host, ColorSelected(this))
    }
}
