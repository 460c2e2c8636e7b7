package app.model

// A session read during an import, with its solves
data class ImportSession(
    val puzzleType: Int, var name: String, var created: Long, var id: String = "", var isApp: Boolean = false, var duplicate: Boolean = false, val solves: MutableList<ImportSolve> = mutableListOf()
) {
    /** A stored session with this puzzle and name already exists; kept in duplicate. */
    var isExisting: Boolean
        get() = duplicate
        set(value) {
            duplicate = value
        }

    /**
     * Puzzle type and name alone decide equality. Id, created, flags and solves are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ImportSession) {
            this.puzzleType == other.puzzleType && name == other.name
        } else super.equals(other)
    }

    /**
     * Hashes the same two fields as equals, so equal sessions hash alike.
     */
    override fun hashCode(): Int {
        var result = puzzleType
        result = 31 * result + name.hashCode()
        return result
    }
}
