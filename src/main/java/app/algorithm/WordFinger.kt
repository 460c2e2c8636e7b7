/*
 * Wraps a Word step that starts on the configured solution note slot; copies keep the same Word
 * but reset the slot to that default.
 */
package app.algorithm

import app.flow.AppConfig
import app.flow.isVectorItem
import puzzle.cube.notation.Word

class TypeBFinger(override val algorithm: Word) : FingerItem<Word> {
    override var finger: KeySlot = AppConfig.defaultOptions.solutionNote
    override fun copy(): AlgorithmItem<Word> = TypeBFinger(algorithm)
    override fun isCollapsible(): Boolean = this.isVectorItem()
    override val color: Int get() = finger.color
}
