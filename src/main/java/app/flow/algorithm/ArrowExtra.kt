/*
 * Arrow extra with type id 1, encoded as an int list of start and end signatures and surface
 * masks, with each part separated by -1.
 */
package app.flow.algorithm

import app.cube.base.Coordinate
import app.cube.base.Piece

class ArrowExtra(val start: Coordinate<*>, val startSurface: Piece, val end: Coordinate<*>, val endSurface: Piece) : BaseCaseExtra(1) {
    override fun toIntList(): List<Int> {
        return super.toIntList() + listOf(-1) + start.getSignature() + listOf(-1, startSurface.getMask(), -1) + end.getSignature() + listOf(-1, endSurface.getMask())
    }

    /**
     * Equality and hashing both go through toIntList, so arrows with equal encodings are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this.toIntList() == (other as? ArrowExtra)?.toIntList()
    }

    override fun hashCode(): Int {
        return this.toIntList().hashCode()
    }

    override fun toString(): String {
        return "ArrowExtra(start=$start, startSurface=$startSurface, end=$end, endSurface=$endSurface)"
    }
}
