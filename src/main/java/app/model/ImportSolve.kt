/*
 * Holds one imported solve and its duplicate flag. equals and hashCode use only sessionName, time,
 * scramble and created. Two solves that differ only in penalty, remark, id or the flag therefore
 * count as the same, so sets and maps treat them as repeats.
 */
package app.model

// A solve read during an import
data class ImportSolve(
    val sessionName: String, val time: Long, val scramble: String, val penalty: Int, val created: Long, var remark: String, var id: String = "", var duplicate: Boolean = false
) {
    /** Already stored, or repeated within its session; kept in duplicate. */
    @set:JvmName("markDuplicate")
    var isDuplicate: Boolean
        get() = duplicate
        set(value) {
            // isDuplicate has no field of its own; Java callers reach this setter as
            // markDuplicate.
            duplicate = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImportSolve

        if (sessionName != other.sessionName) return false
        if (time != other.time) return false
        if (scramble != other.scramble) return false
        if (created != other.created) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, each step multiplying by 31, so equal
     * solves always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = sessionName.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + scramble.hashCode()
        result = 31 * result + created.hashCode()
        return result
    }
}
