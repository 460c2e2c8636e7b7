package app.algorithm

import app.flow.AppConfig
import app.flow.isVectorItem
import puzzle.cube.notation.CloseParen
import puzzle.cube.notation.Notation

class SlotItem(val index: Int) : FingerItem {
    val source = CloseParen(index)
    /**
     * Always starts as the shared right bracket slot, so getColor follows that slot's current
     * color.
     */
    private var slot: KeySlot = AppConfig.defaultOptions.rightBracket

    override fun getAlgorithm(): Notation = source
    override fun getFinger(): KeySlot = slot
    /**
     * Keeps only index, and the copy gets its own CloseParen.
     */
    override fun copy(): AlgorithmItem<CloseParen> = SlotItem(index)
    override fun isCollapsible() = isVectorItem
    override fun getColor(): Int = getFinger().color
}
