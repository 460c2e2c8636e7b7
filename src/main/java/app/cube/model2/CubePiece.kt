package app.cube.model2

import app.cube.base.ColorMap
import app.cube.base.Coordinate
import app.cube.base.Piece

/**
 * A piece of an n x n cube: its place and one sticker colour per face it touches, starting from
 * each face's default colour. [T] is the sticker type the piece is drawn with.
 */
sealed class CubePiece<T : Piece>(coordinate: Coordinate<CubeFace>) :
    ColorMap<CubeFace>(coordinate, listOf()) {

    /**
     * Whether the piece touches every one of [faces].
     */
    fun overlapsAll(vararg faces: CubeFace): Boolean = faces.all { overlaps(it) }
}

class CornerCubeFaceCoordinate(f1: CubeFace, f2: CubeFace, f3: CubeFace) :
    CubePiece<CubeFace>(CornerCubeCoordinate(f1, f2, f3))

class PieceSpec(f1: CubeFace, f2: CubeFace, index: Int) :
    CubePiece<CubeFace>(EdgeCubeCoordinate(f1, f2, index))

class CenterCube(face: CubeFace, column: Int, row: Int) :
    CubePiece<CubeFace>(CenterCubeCoordinate(face, column, row))

// The names the stickers and the renderer give the edge and center pieces
typealias CubieMap = PieceSpec
typealias CenterPiece = CenterCube
