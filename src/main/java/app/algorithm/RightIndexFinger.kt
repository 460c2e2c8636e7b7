/*
 * Key slot 2 for the right index finger, with a resource label and an amber default color.
 */
package app.algorithm

import app.getColor
import app.getStringRes
import com.milerix.app.R

class RightIndexFinger: KeySlot(2) {
    override val label: String
        get() = getStringRes(R.string.right_index_finger)
    override val defaultColor: Int get() {
        return getColor(R.color.md_amber_500)
    }
}
