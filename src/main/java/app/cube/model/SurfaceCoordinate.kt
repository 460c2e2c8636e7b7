package app.cube.model

import app.cube.base.Coordinate

/**
 * The place of a megaminx piece, named by the faces it touches. Two coordinates are equal when
 * they touch the same faces (Coordinate compares face masks).
 */
open class SurfaceCoordinate(vararg surfaces: Surface) : Coordinate<Surface>() {
    val surfaces: List<Surface> = surfaces.toList()

    override fun getPieces(): MutableList<Surface> = surfaces.toMutableList()

    override fun getCount(): Int = surfaces.size
}

class CornerCoordinate(s1: Surface, s2: Surface, s3: Surface) : SurfaceCoordinate(s1, s2, s3)

class EdgeCoordinate(s1: Surface, s2: Surface) : SurfaceCoordinate(s1, s2)

class CenterCoordinate(surface: Surface) : SurfaceCoordinate(surface)
