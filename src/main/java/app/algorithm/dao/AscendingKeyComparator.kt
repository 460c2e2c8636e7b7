/*
 * Orders solve records by ascending timestamp using `compareValues`.
 */
package app.algorithm.dao

import app.chart.bar.SolveRecord
import java.util.Comparator

internal class AscendingKeyComparator<T : SolveRecord> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }

}
