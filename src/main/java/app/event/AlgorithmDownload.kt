/*
 * Stateless event type where every instance equals every other, and hashCode returns a constant so
 * that it stays consistent with equals.
 */
package app.event

class AlgorithmDownload {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is AlgorithmDownload
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "AlgorithmDownload(puzzleType=0)"
    }
}
