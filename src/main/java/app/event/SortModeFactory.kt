/*
 * Maps an integer index to a CaseSolution: indices 0 to 5 come from EdgeCaseRegistry, 6 to 11 from
 * CornerCaseRegistry, and 12 and 22 from the edge and corner hint holders.
 */
package app.event

import app.cube.coords.CornerCaseRegistry
import app.cube.coords.CornerHintHolder
import app.cube.coords.EdgeCaseRegistry
import app.cube.coords.EdgeHintHolder
import app.cube.coords.CaseSolution

//Returns the move table for a type index, or null if the index has none
object SortModeFactory {
    fun create(t: Int): CaseSolution? {
        // Indices 13 to 21, negatives and values above 22 fall to else and return null, so
        // create(15) gives null; 12 and 22 read the holder's value at call time rather than a
        // fixed table.
        return when (t) {
            0 -> EdgeCaseRegistry.getCaseG()
            1 -> EdgeCaseRegistry.getCaseK()
            2 -> EdgeCaseRegistry.getCaseI()
            3 -> EdgeCaseRegistry.getCaseJ()
            4 -> EdgeCaseRegistry.getCaseH()
            5 -> EdgeCaseRegistry.getCaseE()
            6 -> CornerCaseRegistry.getCaseE()
            7 -> CornerCaseRegistry.getCaseI()
            8 -> CornerCaseRegistry.getCaseG()
            9 -> CornerCaseRegistry.getCaseH()
            10 -> CornerCaseRegistry.getCaseF()
            11 -> CornerCaseRegistry.getCaseC()
            12 -> EdgeHintHolder.edgeHints.value
            22 -> CornerHintHolder.cornerHints.value
            else -> null
        }
    }
}
