/*
 * An abstract piece set whose identity is its signature: the count, then the sorted piece masks,
 * then the auxiliary values. Both equality and hashing use this signature.
 */
package app.cube.base

abstract class Coordinate<T : Piece> {
    open fun getAuxiliary(): List<Int> {
        return listOf()
    }

    fun getSignature(): List<Int> {
        // A count of 2 with masks 4 and 1 and no auxiliary values gives [2, 1, 4].
        return (listOf(getCount()) + getPieces().map { a -> a.getMask() }.sorted() + getAuxiliary())
    }

    // Coordinates count as equal when their signatures match
    override fun equals(other: Any?): Boolean {
        return (other is Coordinate<*> && getSignature() == other.getSignature())
    }

    override fun hashCode(): Int {
        return getSignature().joinToString { a -> a.toString() }.hashCode()
    }

    abstract fun getPieces(): MutableList<T>

    abstract fun getCount(): Int
}
