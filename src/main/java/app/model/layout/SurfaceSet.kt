/*
 * Stores surfaces as a list copy; getPieces returns a fresh mutable copy on each call.
 */
package app.model.layout

import app.cube.base.Coordinate

sealed class SurfaceSet(surfaces : Array<Surface>) : Coordinate<Surface>() {
    val surfaces : List<Surface> = surfaces.toList()

    override fun getPieces(): MutableList<Surface> = this.surfaces.toMutableList()

}
