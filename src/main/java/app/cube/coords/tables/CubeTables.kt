/*
 * Holds fixed index tables: edge and corner names mapped to slots, each face's edge slots, and
 * move indexes 0 through 17.
 */
package app.cube.coords.tables

object CubeTables {
    val edgeNames = mapOf(
        "UR" to 0,
        "UF" to 1,
        "UL" to 2,
        "UB" to 3,
        "DR" to 4,
        "DF" to 5,
        "DL" to 6,
        "DB" to 7,
        "FR" to 8,
        "FL" to 9,
        "BL" to 10,
        "BR" to 11
    )

    val cornerNames = mapOf(
        "URF" to 0,
        "UFL" to 1,
        "ULB" to 2,
        "UBR" to 3,
        "DFR" to 4,
        "DLF" to 5,
        "DBL" to 6,
        "DBR" to 7,
    )

    /**
     * Each row lists four edge slots around one face, as numbered in edgeNames.
     */
    val faceEdges = listOf(
        listOf(1, 8, 5, 9),
        listOf(0, 11, 4, 8),
        listOf(1, 2, 3, 0),
        listOf(3, 10, 7, 11),
        listOf(2, 9, 6, 10),
        listOf(5, 4, 7, 6)
    )

    val moveIndexes = (0 until 18).toList()
}
