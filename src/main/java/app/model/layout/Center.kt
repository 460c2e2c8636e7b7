/*
 * A center piece whose coordinate is a Center2 of one surface and an index; toString prints it as,
 * for example, LeftSurface(1).
 */
package app.model.layout

import app.cube.base.ThemeColor

class Center(surface: Surface, index: Int, list: List<ThemeColor>? = null) :
    PieceGroup<SurfaceSet>(Center2(surface, index), list) {
    override fun toString(): String {
        val centerPiece = coordinate as Center2
        return "${centerPiece.surfaces.first()}(${centerPiece.index})"
    }
}
