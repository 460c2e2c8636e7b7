/*
 * Draws one face sticker of the cube as a flat square. The four companion vectors form a square of
 * diagonal 2 in the y=0 plane. createItem turns that square into the plane of the requested face,
 * shifts it by offset and wraps it in a DoubleSidedQuad in that face's colour. offset is fixed
 * once per piece from the first face of its coordinate, while the rotation is picked from the
 * surface argument on each call.
 */
package app.cube.corner

import app.cube.moves.Piece
import app.cube.moves.SkewbFace
import app.cube.moves.SkewbFace.SkewbFaceDown
import app.cube.moves.SkewbFace.SkewbFaceLeft
import app.cube.moves.SkewbFace.SkewbFaceLeftBack
import app.cube.moves.SkewbFace.SkewbFaceRight
import app.cube.moves.SkewbFace.SkewbFaceRightBack
import app.cube.moves.SkewbFace.SkewbFaceUp
import app.puzzle.render.DoubleSidedQuad
import app.puzzle.render.FaceStep
import app.puzzle.render.SurfaceModelObject
import org.rajawali3d.math.vector.Vector3

class CubeFace(model: Piece, variant: Int, white: Boolean) : SurfaceModelObject<Piece, SkewbFace>(model, variant, white) {
    companion object {
         /**
          * CubeScene pairs this value with the square drawable, next to key 0 for the
          * right-triangle drawable.
          */
         val durationMs = 1000
        /**
         * Corners of the base square, in the order -Z, +X, +Z, -X. createItem passes them as
         * indices 0, 1, 3, 2 and clones each one before use, so these vectors are never changed.
         */
        val vectors = listOf(
            Vector3(
                0.0, 0.0, -1.0
            ),
            Vector3(
                1.0, 0.0, 0.0
            ),
            Vector3(
                0.0, 0.0, 1.0
            ),
            Vector3(
                -1.0, 0.0, 0.0
            )
        )
    }

    /**
     * Unit shift along one axis, taken from the first entry of the coordinate's pieces; first()
     * throws if that list is empty. The when has no else, so it covers every SkewbFace case, and a
     * new case needs its own branch here.
     */
    val offset: Vector3 = model.coordinate.getPieces().first().let { face ->
        when (face) {
            SkewbFaceUp -> {
                Vector3(
                    0.0, 1.0, 0.0
                )
            }
            SkewbFaceDown -> {
                Vector3(
                    0.0, -1.0, 0.0
                )
            }
            SkewbFaceLeft -> {
                Vector3(
                    0.0, 0.0, 1.0
                )
            }
            SkewbFaceRight -> {
                Vector3(
                    1.0, 0.0, 0.0
                )
            }
            SkewbFaceLeftBack -> {
                Vector3(
                    -1.0, 0.0, 0.0
                )
            }
            SkewbFaceRightBack -> {
                Vector3(
                    0.0, 0.0, -1.0
                )
            }
        }
    }

    /**
     * The four corners are declared without values. Kotlin lets the final let read them only
     * because every branch assigns all four, so a new branch must do the same. clone() comes
     * before rotateX/rotateZ and add, which change the vector in place.
     */
    override fun createItem(surface: SkewbFace): FaceStep {
        var rotated: Vector3
        var p1: Vector3
        var p2: Vector3
        var p3: Vector3
        return with(
            surface as SkewbFace
        ) {
            when (this) {
                SkewbFaceUp -> {
                    p1 = vectors[0].clone().add(
                        offset
                    )
                    p2 = vectors[1].clone().add(
                        offset
                    )
                    p3 = vectors[3].clone().add(
                        offset
                    )
                    rotated = vectors[2].clone().add(
                        offset
                    )


                }
                // Half a turn about X maps (x, y, z) to (x, -y, -z), which keeps the square in the
                // y=0 plane with front and back swapped. With the Down offset (0, -1, 0),
                // vectors[0] = (0, 0, -1) ends at (0, -1, 1).
                SkewbFaceDown -> {
                    p1 = vectors[0].clone().rotateX(
                        Math.PI
                    ).add(
                        offset
                    )
                    p2 = vectors[1].clone().rotateX(
                        Math.PI
                    ).add(
                        offset
                    )
                    p3 = vectors[3].clone().rotateX(
                        Math.PI
                    ).add(
                        offset
                    )
                    rotated = vectors[2].clone().rotateX(
                        Math.PI
                    ).add(
                        offset
                    )
                }
                // A quarter turn about Z moves the square into the x=0 plane. vectors[0] lies on
                // the Z axis and is unchanged, so with the Right offset (1, 0, 0) it ends at (1,
                // 0, -1).
                SkewbFaceRight -> {
                    p1 = vectors[0].clone().rotateZ(
                        -Math.PI / 2
                    ).add(
                        offset
                    )
                    p2 = vectors[1].clone().rotateZ(
                        -Math.PI / 2
                    ).add(
                        offset
                    )
                    p3 = vectors[3].clone().rotateZ(
                        -Math.PI / 2
                    ).add(
                        offset
                    )
                    rotated = vectors[2].clone().rotateZ(
                        -Math.PI / 2
                    ).add(
                        offset
                    )
                }

                // A quarter turn about X moves the square into the z=0 plane, which the Left
                // offset (0, 0, 1) shifts to z=1. RightBack and LeftBack use the opposite turns,
                // about X and Z, with the -Z and -X offsets.
                SkewbFaceLeft -> {
                    p1 = vectors[0].clone().rotateX(
                        Math.PI / 2
                    ).add(
                        offset
                    )
                    p2 = vectors[1].clone().rotateX(
                        Math.PI / 2
                    ).add(
                        offset
                    )
                    p3 = vectors[3].clone().rotateX(
                        Math.PI / 2
                    ).add(
                        offset
                    )
                    rotated = vectors[2].clone().rotateX(
                        Math.PI / 2
                    ).add(
                        offset
                    )
                }

                SkewbFaceRightBack -> {
                    p1 = vectors[0].clone().rotateX(
                        -Math.PI / 2
                    ).add(
                        offset
                    )
                    p2 = vectors[1].clone().rotateX(
                        -Math.PI / 2
                    ).add(
                        offset
                    )
                    p3 = vectors[3].clone().rotateX(
                        -Math.PI / 2
                    ).add(
                        offset
                    )
                    rotated = vectors[2].clone().rotateX(
                        -Math.PI / 2
                    ).add(
                        offset
                    )
                }


                SkewbFaceLeftBack -> {
                    p1 = vectors[0].clone().rotateZ(
                        Math.PI / 2
                    ).add(
                        offset
                    )
                    p2 = vectors[1].clone().rotateZ(
                        Math.PI / 2
                    ).add(
                        offset
                    )
                    p3 = vectors[3].clone().rotateZ(
                        Math.PI / 2
                    ).add(
                        offset
                    )
                    rotated = vectors[2].clone().rotateZ(
                        Math.PI / 2
                    ).add(
                        offset
                    )
                }
            }
        }.let {
            // The corners go in as indices 0, 1, 3, 2 of the base square. The colour is
            // colorOf(surface) unchanged, since the with block only returns its receiver.
            DoubleSidedQuad(
                p1, p2, p3, rotated,
                with(
                    colorOf(surface)
                ) {
                    this
                }
            )
        }
    }
}
