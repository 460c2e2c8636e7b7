/*
 * Defines key slot 10, with its label read from a string resource.
 */
package app.algorithm

import app.flow.getStringRes
import com.milerix.app.R

class LeftLittleFingerKey : KeySlot(keyIndex = 10) {
    override val label: String get() = getStringRes(R.string.left_little_finger)
}
