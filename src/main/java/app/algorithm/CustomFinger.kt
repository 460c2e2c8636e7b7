/*
 * Pairs one Turn with a reassignable key slot and reads its color live from that slot; copies
 * share the same slot object.
 */
package app.algorithm

import app.flow.isVectorItem
import puzzle.cube.notation.Turn

class CustomFinger(override var finger: KeySlot, override val algorithm: Turn): FingerItem<Turn> {
    override fun copy(): AlgorithmItem<Turn> = CustomFinger(finger, algorithm)
    override fun isCollapsible(): Boolean = this.isVectorItem()
    override val color: Int get() = finger.color
}
