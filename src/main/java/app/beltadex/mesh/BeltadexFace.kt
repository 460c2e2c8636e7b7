/*
 * Defines a regular tetrahedron with unit edges, centred on the origin, and maps each surface to
 * one of its four triangular faces in that surface's colour. Subclasses place the shape by
 * translating it or by setting its centre.
 */
package app.beltadex.mesh

import app.cube.base.Piece
import app.model.layout.DownSurface
import app.model.layout.LeftSurface
import app.model.layout.PieceGroup
import app.model.layout.RightSurface
import app.model.layout.Surface
import app.model.layout.UpSurface
import app.puzzle.render.DoubleSidedApexTriangle
import app.puzzle.render.FaceStep
import app.puzzle.render.SurfaceModelObject
import org.rajawali3d.math.vector.Vector3
import kotlin.math.sqrt

open class BeltadexFace(model: PieceGroup<*>, rotation: Int, clockwise: Boolean)
    : SurfaceModelObject<PieceGroup<*>, Surface>(model, rotation, clockwise) {

    companion object {
        /**
         * sqrtSixThirds ≈ 0.8165 is the height of this tetrahedron. The apex sits at 3/4 of it
         * (≈0.612) and the base at −1/4 (≈−0.204), so the centroid is at y = 0. Every pair of
         * vertices is 1 apart; for example, indices 1 and 3 differ only in x, by 1.
         */
        val sqrtThreeHalves = sqrt(3.0) / 2
        val sqrtSixThirds = sqrt(6.0) / 3
        val faceVertices = listOf(
            Vector3(0.0, 3 * sqrtSixThirds / 4, 0.0),
            Vector3(-0.5, -sqrtSixThirds / 4, sqrtThreeHalves / 3),
            Vector3(0.0, -sqrtSixThirds / 4, -2 * sqrtThreeHalves / 3),
            Vector3(0.5, -sqrtSixThirds / 4, sqrtThreeHalves / 3)
        )
    }

    override fun createItem(surface: Surface): FaceStep {
        surface as Surface
        // Up, Left and Right share apex 0 with two base points. Any other surface, not just
        // DownSurface, falls to the base triangle 2, 3, 1 and is coloured with DownSurface.
        val it = when {
            surface == UpSurface -> {
                val list = faceVertices
                DoubleSidedApexTriangle(list[0], list[1], list[3], colorOf(UpSurface))
            }
            surface == LeftSurface -> {
                val list = faceVertices
                DoubleSidedApexTriangle(list[0], list[2], list[1], colorOf(LeftSurface))
            }
            surface == RightSurface -> {
                val list = faceVertices
                DoubleSidedApexTriangle(list[0], list[3], list[2], colorOf(RightSurface))
            }
            else -> {
                val list = faceVertices
                DoubleSidedApexTriangle(list[2], list[3], list[1], colorOf(DownSurface))
            }
        }
        return it
    }
}
