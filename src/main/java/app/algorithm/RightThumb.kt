/*
 * Key slot 1 for the right thumb, with a resource label and a blue default color.
 */
package app.algorithm

import app.getColor
import app.getStringRes
import com.milerix.app.R

class RightThumb: KeySlot(1) {
    override val label: String
        get() = getStringRes(R.string.right_thumb)
    override val defaultColor: Int get() {
        return getColor(R.color.md_blue_500)
    }
}
