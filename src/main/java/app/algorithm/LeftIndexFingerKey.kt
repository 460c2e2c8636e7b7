/*
 * Defines key slot 7, with its label read from a string resource and its default color taken from
 * a green color resource.
 */
package app.algorithm

import app.flow.getColor
import app.flow.getStringRes
import com.milerix.app.R

class LeftIndexFingerKey : KeySlot(keyIndex = 7) {
    override val defaultColor: Int get() = getColor(R.color.md_green_500)
    override val label: String get() = getStringRes(R.string.left_index_finger)
}
