/*
 * Key slot 5 for the right little finger; it inherits KeySlot's default color.
 */
package app.algorithm

import app.getStringRes
import com.milerix.app.R

class RightLittleFinger: KeySlot(5) {
    override val label: String
        get() = getStringRes(R.string.right_little_finger)
}
