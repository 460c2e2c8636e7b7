/*
 * Defines key slot 8, with its label read from a string resource.
 */
package app.algorithm

import app.flow.getStringRes
import com.milerix.app.R

class LeftMiddleFingerKey : KeySlot(keyIndex = 8) {
    override val label: String get() = getStringRes(R.string.left_middle_finger)
}
