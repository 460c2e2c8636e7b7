/*
 * A word token that pairs a key with display text. Its indices [7] and type 7 do not depend on
 * either one.
 */
package puzzle.cube.notation

class Word(id: String, notation: String) : Notation {
    val key: String = id
    private val notation: String

    init {
        this.notation = notation
    }

    override fun getNotation(): String {
        return notation
    }

    override fun getIndices(): List<Int> {
        return listOf(7)
    }

    override fun getType(): Int {
        return 7
    }
}
