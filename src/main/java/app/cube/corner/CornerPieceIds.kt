package app.cube.corner

import app.cube.moves.PieceModel

/**
 * The corner's id: the masks of the three faces it touches, ORed, as bitwiseOrAll gives them for
 * the keys of CornerPiece.cornerSurfaces.
 */
fun PieceModel.getPieceId(): Int = mask()

/**
 * The six centre pieces, one per face, as the scene names them.
 */
val app.cube.moves.CubeModel.faces: List<app.cube.moves.Piece>
    get() = centers
