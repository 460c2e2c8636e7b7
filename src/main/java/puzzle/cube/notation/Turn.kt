/*
 * An abstract move on an axis with a signed count. Subclasses supply the prefix, the inverse and
 * the piece cycles that Twist applies.
 */
package puzzle.cube.notation

import app.cube.base.ColorMap
import app.cube.base.Metric
import app.cube.base.Twist
import app.flow.AppConfig
import kotlin.math.abs

abstract class Turn : Notation {
    val axis: Metric
    var count: Int

    constructor(axis: Metric, count: Int) {
        this.axis = axis
        this.count = count
    }

    override fun getNotation(): String {
        return getPrefix() + getSuffix()
    }

    fun getDelta(): Int {
        // A size of 3, a count of -2 and a valid axis give -6. An invalid axis flips the sign to
        // 6.
        return (axis.getSize() * count * if (axis.isValid()) 1 else -1);
    }

    open fun getSuffix(): String {
        val abs = abs(count)
        // A count of -2 prints "'2" when AppConfig.enabled is set and "2'" otherwise. A count of 1
        // prints nothing.
        return if (AppConfig.enabled) {
            "" + (if (count >= 0) "" else "'") + (if (abs > 1) abs else "")
        } else {
            "" + (if (abs > 1) abs else "") + (if (count >= 0) "" else "'")
        }
    }

    abstract fun getPrefix(): String
    abstract fun inverse(): Turn
    abstract fun getPieceCycles(twist: Twist<*, *>): List<List<ColorMap<*>>>
}
