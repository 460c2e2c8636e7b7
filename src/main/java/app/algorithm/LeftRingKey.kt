/*
 * Left ring slot at index 9 with a deep-orange colour resource as its default.
 */
package app.algorithm

import app.flow.getColor
import app.flow.getStringRes
import com.milerix.app.R

class LeftRingKey : KeySlot(9) {
    override val defaultColor get() = getColor(R.color.md_deep_orange_500)
    override val label get() = getStringRes(R.string.left_ring_finger)
}
