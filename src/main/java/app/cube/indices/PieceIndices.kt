package app.cube.indices

import app.cube.coords.tables.CubeTables

/**
 * Entries are nullable; a name absent from the table gives null.
 */
object PieceIndices {
    val edgeIndices = listOf(
        CubeTables.edgeNames["UR"],
        CubeTables.edgeNames["UF"],
        CubeTables.edgeNames["UL"],
        CubeTables.edgeNames["UB"]
    )
    val cornerIndices = listOf(
        CubeTables.cornerNames["URF"],
        CubeTables.cornerNames["UFL"],
        CubeTables.cornerNames["ULB"],
        CubeTables.cornerNames["UBR"]
    )
}
