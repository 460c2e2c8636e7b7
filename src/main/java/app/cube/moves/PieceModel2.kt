package app.cube.moves

import app.cube.base.ColorMap

/**
 * A null color list becomes an empty list before reaching ColorMap.
 */
sealed class PieceModel2<T : PieceSet>(
    coordinate: PieceSet,
    colors: List<SkewbFace>?
) : ColorMap<SkewbFace>(coordinate, colors ?: listOf()) {

}
