/*
 * A comma separator token that prints "," and has type 0 and indices [0].
 */
package puzzle.cube.notation

class Comma() : Notation {
    override fun getNotation(): String {
        return ","
    }

    override fun getIndices(): List<Int> {
        return listOf(0)
    }

    override fun getType(): Int {
        return 0
    }
}
