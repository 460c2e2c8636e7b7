/*
 * An opening-parenthesis token that prints "(" and has type 2 and indices [2].
 */
package puzzle.cube.notation

class OpenParen() : Notation {
    override fun getNotation(): String {
        return "("
    }

    override fun getIndices(): List<Int> {
        return listOf(2)
    }

    override fun getType(): Int {
        return 2
    }
}
