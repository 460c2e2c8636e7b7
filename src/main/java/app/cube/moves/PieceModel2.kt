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
