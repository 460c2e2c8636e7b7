/*
 * Orders integer indexes by the moveCount of the PieceSet each one selects in values.
 */
package app.cube.coords

class ValueComparator<T>( val values: List<PieceSet> ) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as Number).toInt().let { values[it] }.moveCount, (second as Number).toInt().let { values[it] }.moveCount)
    }
}
