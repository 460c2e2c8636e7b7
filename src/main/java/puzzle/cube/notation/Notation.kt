/*
 * The common token contract: display text, a numeric type and an index list.
 */
package puzzle.cube.notation

interface Notation {
    fun getNotation(): String
    fun getType(): Int
    fun getIndices(): List<Int>
}
