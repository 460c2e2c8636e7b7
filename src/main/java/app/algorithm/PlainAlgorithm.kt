/*
 * Comma item whose slot starts as the configured default comma slot and gives the item its color;
 * copy builds a new item, so a reassigned slot is not carried over.
 */
package app.algorithm

import app.flow.AppConfig
import puzzle.cube.notation.Comma
import app.flow.isVectorItem

class PlainAlgorithm: FingerItem<Comma> {
    override var finger: KeySlot = AppConfig.defaultOptions.comma

    override val algorithm = Comma()

    override fun isCollapsible(): Boolean {
        return this.isVectorItem()
    }

    override val color: Int
        get() = finger.color

    override fun copy(): AlgorithmItem<Comma> {
        return PlainAlgorithm()
    }
}
