/*
 * A label token holding an optional label and its display text. Its type and indices are both 5,
 * whatever the label is.
 */
package puzzle.cube.notation

class Label(val label: String?, notation: String) : Notation {
    private var notation: String = "";

    init {
        this.notation = notation;
    }

    override fun getNotation(): String {
        return this.notation
    }

    override fun getIndices(): List<Int> {
        return listOf(5)
    }

    override fun getType(): Int {
        return 5;
    }
}
