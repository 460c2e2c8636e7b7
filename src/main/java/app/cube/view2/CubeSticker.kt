/*
 * Base class for the sticker classes. Each sticker is a unit cube centred on the point its
 * subclass returns from getCoordinate, and createItem draws one face of that cube as a coloured
 * quad. minOffset and maxOffset give the centres of the outer layers, and the subclasses combine
 * them into that point.
 */
package app.cube.view2

import app.cube.base.Piece
import app.cube.model2.CubeFace
import app.cube.model2.CubePiece
import app.puzzle.render.DoubleSidedQuad
import app.puzzle.render.FaceStep
import app.puzzle.render.SurfaceModelObject
import org.rajawali3d.math.vector.Vector3

abstract class CubeSticker
    (model: CubePiece<*>, size: Int, variant: Int, immobile: Boolean) :
    SurfaceModelObject<CubePiece<*>, CubeFace>(model, variant, immobile) {

        // Offsets of the first and last layer from the centre of the cube
        val minOffset = -(size / 2.0) + 0.5

        // Adds size - 1 layers of width 1, so size 3 spans -1.0 to 1.0 and size 4 spans -1.5 to
        // 1.5, which keeps the cube centred on the origin.
        val maxOffset = size - 1 + minOffset

        // Each face takes the four VERTICES that lie on that side of the unit cube (for Front,
        // those with z = 0.5) and shifts them by the sticker's coordinate. add changes the vector
        // it is called on, so clone keeps the shared VERTICES from moving. For a size 3 corner at
        // (1, 1, 1), vertex 0 becomes (0.5, 1.5, 1.5).
        override fun createItem(surface: CubeFace): FaceStep {

            val offset = getCoordinate()
            return when (surface as CubeFace) {
                CubeFace.Front -> DoubleSidedQuad(
                    VERTICES[0].clone().add(offset),
                    VERTICES[3].clone().add(offset),
                    VERTICES[4].clone().add(offset),
                    VERTICES[7].clone().add(offset),
                    colorOf(surface)
                )

                CubeFace.Back -> DoubleSidedQuad(
                    VERTICES[2].clone().add(offset),
                    VERTICES[1].clone().add(offset),
                    VERTICES[6].clone().add(offset),
                    VERTICES[5].clone().add(offset),
                    colorOf(surface)
                )

                CubeFace.Left -> DoubleSidedQuad(
                    VERTICES[1].clone().add(offset),
                    VERTICES[0].clone().add(offset),
                    VERTICES[5].clone().add(offset),
                    VERTICES[4].clone().add(offset),
                    colorOf(surface)
                )

                CubeFace.Right -> DoubleSidedQuad(
                    VERTICES[3].clone().add(offset),
                    VERTICES[2].clone().add(offset),
                    VERTICES[7].clone().add(offset),
                    VERTICES[6].clone().add(offset),
                    colorOf(surface)
                )

                CubeFace.Up -> DoubleSidedQuad(
                    VERTICES[1].clone().add(offset),
                    VERTICES[2].clone().add(offset),
                    VERTICES[0].clone().add(offset),
                    VERTICES[3].clone().add(offset),
                    colorOf(surface)
                )

                CubeFace.Down -> DoubleSidedQuad(
                    VERTICES[4].clone().add(offset),
                    VERTICES[7].clone().add(offset),
                    VERTICES[5].clone().add(offset),
                    VERTICES[6].clone().add(offset),
                    colorOf(surface)
                )
                else -> error("no sticker for $surface")
            }
        }

        // Gives the centre of this sticker's cube, in the same units as minOffset and maxOffset.
        abstract fun getCoordinate(): Vector3

        companion object {
            // Corners of a unit cube around the origin
            val VERTICES = listOf(
                Vector3(-0.5, 0.5, 0.5),
                Vector3(-0.5, 0.5, -0.5),
                Vector3(0.5, 0.5, -0.5),
                Vector3(0.5, 0.5, 0.5),
                Vector3(-0.5, -0.5, 0.5),
                Vector3(-0.5, -0.5, -0.5),
                Vector3(0.5, -0.5, -0.5),
                Vector3(0.5, -0.5, 0.5),
            )


        }

    }
