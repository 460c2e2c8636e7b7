/*
 * A line-break token that prints "\n" and has type 6 and indices [6].
 */
package puzzle.cube.notation

class Newline() : Notation {
    override fun getNotation(): String {
        return "\n"
    }

    override fun getIndices(): List<Int> {
        return listOf(6)
    }

    override fun getType(): Int {
        return 6
    }
}
