/*
 * A dot token that prints "." and has type 1 and indices [1].
 */
package puzzle.cube.notation

class Dot() : Notation {
    override fun getNotation(): String {
        return "."
    }

    override fun getIndices(): List<Int> {
        return listOf(1)
    }

    override fun getType(): Int {
        return 1
    }
}
