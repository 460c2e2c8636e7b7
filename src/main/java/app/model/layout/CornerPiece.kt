/*
 * Corner piece built on a three-surface Corner; colors may be null.
 */
package app.model.layout

import app.cube.base.ThemeColor

class CornerPiece(surface1: Surface, surface2: Surface, surface3: Surface, colors: List<ThemeColor>?) :
    PieceGroup<SurfaceSet>(Corner(surface1, surface2, surface3), colors) {

    override fun toString(): String {
        // Prints the surfaces list held by the coordinate set.
        return (coordinate as SurfaceSet).surfaces.toString()
    }
}
