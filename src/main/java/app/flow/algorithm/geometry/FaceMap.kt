package app.flow.algorithm.geometry

import app.cube.base.Piece

/**
 * The faces drawn for one piece, keyed by the sticker (piece side) each one shows.
 */
class FaceMap(val colors: Map<out Piece, Face2>) {
    constructor(pairs: List<Pair<Piece, Face2>>) : this(pairs.toMap())
}
