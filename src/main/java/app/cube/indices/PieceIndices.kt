package app.cube.indices

import app.cube.coords.tables.CubeTables

/**
 * A name absent from the table is left out of its list.
 */
object PieceIndices {
    val edgeIndices = listOfNotNull(
        CubeTables.edgeNames["UR"],
        CubeTables.edgeNames["UF"],
        CubeTables.edgeNames["UL"],
        CubeTables.edgeNames["UB"]
    )
    val cornerIndices = listOfNotNull(
        CubeTables.cornerNames["URF"],
        CubeTables.cornerNames["UFL"],
        CubeTables.cornerNames["ULB"],
        CubeTables.cornerNames["UBR"]
    )
}
