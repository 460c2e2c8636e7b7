/*
 * Sealed base for colored pieces; a null color list is passed to ColorMap as an empty list.
 */
package app.model.layout

import app.cube.base.ColorMap
import app.cube.base.ThemeColor

sealed class PieceGroup<T : SurfaceSet>(piece: T, list: List<ThemeColor>?) :
    ColorMap<Surface>(
        piece,
        list ?: emptyList()
    )
