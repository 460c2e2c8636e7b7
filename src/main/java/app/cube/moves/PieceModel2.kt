package app.cube.moves

import app.cube.base.ColorMap
import app.cube.base.ThemeColor

/**
 * A null color list becomes an empty list before reaching ColorMap.
 */
sealed class PieceModel2<T : PieceSet>(
    coordinate: PieceSet,
    colors: List<ThemeColor>?
) : ColorMap<SkewbFace>(coordinate, colors ?: listOf()) {

}

/**
 * A corner piece, starting with each face's default colour.
 */
class PieceModel(first: SkewbFace, second: SkewbFace, third: SkewbFace) :
    PieceModel2<SurfaceTriple>(SurfaceTriple(first, second, third), null)

/**
 * A center piece, starting with its face's default colour.
 */
class Piece(face: SkewbFace) : PieceModel2<CenterCoordinate>(CenterCoordinate(face), null)
