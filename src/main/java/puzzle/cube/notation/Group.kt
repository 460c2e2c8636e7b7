/*
 * A named group token that keeps its own display text. Its indices join the indices of its
 * algorithms.
 */
package puzzle.cube.notation

class Group(val name: String?, notation: String, val algorithms: List<Notation>) : Notation {
    private val notation: String

    init {
        this.notation = notation;
    }

    override fun getNotation(): String {
        return this.notation
    }

    // -999 separates the indices of consecutive algorithms
    override fun getIndices(): List<Int> {
        val list: MutableList<Int> = mutableListOf();
        for (a in algorithms) {
            list.addAll(a.getIndices())
            list.add(-999)
        }
        // Dropping the trailing separator means [2] and [3, 1] give [2, -999, 3, 1]. A group with
        // no algorithms gives [].
        if (list.lastOrNull() == -999) {
            list.removeAt(list.size - 1);
        }
        return list;
    }

    override fun getType(): kotlin.Int {
        return 4;
    }
}
