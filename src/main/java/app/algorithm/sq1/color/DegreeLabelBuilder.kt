package app.algorithm.sq1.color

import cube.model.Rotation

internal object DegreeLabelBuilder : (Piece) -> String {

    /**
     * Uses the first Rotation's angle, e.g. 90 gives "90°"; no Rotation gives "".
     */
    override fun invoke(piece: Piece) =
        piece.shapes.filterIsInstance<Rotation>().map { "${it.angle}°" }.firstOrNull() ?: ""
}
