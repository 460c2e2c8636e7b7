/*
 * A closing-parenthesis token with a repeat count. A count of 1 prints ")" and a count of 3 prints
 * ")3".
 */
package puzzle.cube.notation

class CloseParen(val count: Int) : Notation {
    override fun getNotation(): String {
        return if (count == 1) ")" else StringBuilder().append(')').append(count).toString();
    }

    override fun getIndices(): List<Int> {
        return listOf(3, count);
    }

    override fun getType(): Int {
        return 3
    }
}
