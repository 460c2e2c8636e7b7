/*
 * Holds a fresh Newline step whose key slot starts as the configured enter key; copies reset the
 * slot to that default.
 */
package app.algorithm

import app.flow.AppConfig
import app.flow.isVectorItem
import puzzle.cube.notation.Newline

class TypeAFinger : FingerItem<Newline> {
    override val algorithm: Newline = Newline()
    override var finger: KeySlot = AppConfig.defaultOptions.enter
    override fun copy(): AlgorithmItem<Newline> = TypeAFinger()
    override fun isCollapsible(): Boolean = this.isVectorItem()
    override val color: Int get() = finger.color
}
