package app.model.layout

import app.cube.base.Twist

class BeltadexModel : Twist<PieceGroup<*>, Surface> {
    override fun getDimension(): Int = 6
    val corners: List<CornerPiece>
    val edges: List<EdgePiece>
    val centers: List<Center>

    /**
     * Uses the given piece lists as they are and indexes them into childModels.
     */
    constructor(flag: Boolean, centers: List<Center>, edges: List<EdgePiece>, corners: List<CornerPiece>) : super(flag) {
        this.corners = corners
        this.edges = edges
        this.centers = centers
        indexPieces()
    }

     /**
      * Writes every piece into childModels by coordinate. Corners go first and centers last, so a later
      * piece with an equal coordinate replaces an earlier one.
      */
     fun indexPieces() {
        for (piece in corners) {
            childModels[piece.coordinate] = piece
        }
        for (piece in edges) {
            childModels[piece.coordinate] = piece
        }
        for (piece in centers) {
            childModels[piece.coordinate] = piece
        }
    }

    constructor(flag: Boolean) : super(flag) {
        // Each corner names three surfaces and passes null, which gives it an empty color list.
        corners = listOf(
            CornerPiece(Surface.UpSurface, Surface.LeftSurface, Surface.DownSurface, null),
            CornerPiece(Surface.DownSurface, Surface.RightSurface, Surface.UpSurface, null),
            CornerPiece(Surface.UpSurface, Surface.LeftSurface, Surface.RightSurface, null),
            CornerPiece(Surface.DownSurface, Surface.LeftSurface, Surface.RightSurface, null)
        )
        edges = listOf(
            EdgePiece(Surface.DownSurface, Surface.UpSurface),
            EdgePiece(Surface.UpSurface, Surface.LeftSurface),
            EdgePiece(Surface.DownSurface, Surface.LeftSurface),
            EdgePiece(Surface.UpSurface, Surface.RightSurface),
            EdgePiece(Surface.LeftSurface, Surface.RightSurface),
            EdgePiece(Surface.DownSurface, Surface.RightSurface)
        )
        // Three centers per surface, indexed 0..2
        centers = listOf(
            (0 until 3).map { Center(Surface.DownSurface, it) },
            (0 until 3).map { Center(Surface.UpSurface, it) },
            (0 until 3).map { Center(Surface.LeftSurface, it) },
            (0 until 3).map { Center(Surface.RightSurface, it) }
        ).reduce { acc, list -> acc + list }
        // Must run after all three lists are set, since it reads them.
        indexPieces()
    }
}
