/*
 * Holds a fresh OpenParen step that starts on the configured left bracket slot; copy builds a new
 * item, so a reassigned slot is dropped.
 */
package app.algorithm

import app.flow.AppConfig
import app.flow.isVectorItem
import puzzle.cube.notation.OpenParen

class TypeCFinger : FingerItem<OpenParen> {
    override val algorithm: OpenParen = OpenParen()
    override var finger: KeySlot = AppConfig.defaultOptions.leftBracket
    override fun copy(): AlgorithmItem<OpenParen> = TypeCFinger()
    override fun isCollapsible(): Boolean = this.isVectorItem()
    override val color: Int get() = finger.color
}
