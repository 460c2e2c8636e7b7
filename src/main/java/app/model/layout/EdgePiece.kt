/*
 * Edge piece over two surfaces; colors default to null if omitted.
 */
package app.model.layout

import app.cube.base.ThemeColor

class EdgePiece(surface1: Surface, surface2: Surface, colors: List<ThemeColor>? = null) :
    PieceGroup<SurfaceSet>(Edge(surface1, surface2), colors)
