/*
 * Finger item for a closing parenthesis at the given index; its finger is always the shared
 * right-bracket slot, so its colour follows that slot's stored colour.
 */
package app.algorithm

import app.flow.AppConfig
import app.flow.isVectorItem
import puzzle.cube.notation.CloseParen
import puzzle.cube.notation.Notation

class SlotItem(val index: Int) : FingerItem<CloseParen> {
    val source = CloseParen(index)
    private var slot: KeySlot = AppConfig.defaultOptions.rightBracket

    override val algorithm: CloseParen get() = source
    override val finger: KeySlot get() = slot
    override fun copy(): AlgorithmItem<CloseParen> = SlotItem(index)
    override fun isCollapsible() = isVectorItem()
    override val color: Int get() = finger.color
}
