/*
 * Key slot 3 for the right middle finger; it inherits KeySlot's default color.
 */
package app.algorithm

import app.getStringRes
import com.milerix.app.R

class RightMiddleFinger: KeySlot(3) {
    override val label: String
        get() = getStringRes(R.string.right_middle_finger)
}
