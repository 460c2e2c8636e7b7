package app.model.layout

import app.cube.base.Piece

sealed class SurfaceSet(surfaces : Array<Surface>) : Piece<Surface>() {
    /**
     * Copied into a list, so later writes to the array aren't seen.
     */
    override val surfaces : List<Surface> = surfaces.toList()

}
