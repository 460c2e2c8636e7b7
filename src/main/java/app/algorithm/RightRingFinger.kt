/*
 * Key slot 4 for the right ring finger, with a resource label and a red default color.
 */
package app.algorithm

import app.getColor
import app.getStringRes
import com.milerix.app.R

class RightRingFinger: KeySlot(4) {
    override val label: String
        get() = getStringRes(R.string.right_ring_finger)
    override val defaultColor: Int get() {
        return getColor(R.color.md_red_500)
    }
}
