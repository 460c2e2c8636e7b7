/*
 * Builds the mesh of one Skewb corner piece as three double-sided triangles, one for each face the
 * corner touches. A static table in the companion maps each piece id to the corner's position and
 * to one triangle per face, with the triangles given as points on a unit cube centred at the
 * origin. The constructor reads that position into offset. createFace then looks up the triangle
 * for the requested face, shifts it by offset and colours it. Both lookups use the model's piece
 * id, so the id must equal one of the eight table keys.
 */
package app.cube.corner

import com.milerix.base.algorithm.base.Surface
import app.cube.moves.SkewbFace
import app.cube.moves.SkewbFace.SkewbFaceDown
import app.cube.moves.SkewbFace.SkewbFaceLeft
import app.cube.moves.SkewbFace.SkewbFaceLeftBack
import app.cube.moves.SkewbFace.SkewbFaceRight
import app.cube.moves.SkewbFace.SkewbFaceRightBack
import app.cube.moves.SkewbFace.SkewbFaceUp
import com.milerix.base.algorithm.moves.SkewbModel
import com.milerix.base.bitwiseOrAll
import app.puzzle.render.DoubleSidedTriangle
import app.puzzle.render.FaceStep
import app.puzzle.render.SurfaceModelObject
import org.rajawali3d.math.vector.Vector3

class CornerPiece(model: SkewbModel, variant: Int, mirror: Boolean) :
    SurfaceModelObject<SkewbModel, SkewbFace>(model, variant, mirror) {

    /**
     * If the piece id is not a table key, offset falls back to the zero vector. createFace would
     * still fail for such a piece, because its triangle list is empty.
     */
    val offset: Vector3 = cornerSurfaces[model.getPieceId()]?.first ?: Vector3()

    /**
     * The cast to SkewbFace throws ClassCastException for any other Surface type.
     */
    override fun createFace(surface: Surface): FaceStep {
        val skewbFace = surface as SkewbFace
        // The triangle is looked up by piece id and then by face. If either is missing, the empty
        // list makes data[0] below throw IndexOutOfBoundsException, so only the three faces listed
        // for this piece can be drawn.
        val data = cornerSurfaces[(getModel() as SkewbModel).getPieceId()]?.second?.get(skewbFace) ?: listOf<Vector3>()
        // The vertex is cloned first because Rajawali's Vector3.add changes the vector it is
        // called on; without the copy, each call would shift the shared companion vertices again.
        // For the piece at (-0.5, 0.5, 0.5), the Up triangle 0, 3, 1 becomes (-1, 1, 1), (0, 1, 1)
        // and (-1, 1, 0).
        val v0 = data[0].clone().add(offset)
        val v1 = data[1].clone().add(offset)
        val v2 = data[2].clone().add(offset)
        val strip = DoubleSidedTriangle(v0, v1, v2, colorOf(skewbFace))
        return strip
    }

    companion object {
        /**
         * These are the eight corners of a unit cube centred at the origin. Indices 0 to 3 lie on
         * top (y = 0.5) and 4 to 7 on the bottom, so i and i + 4 share x and z. In cornerSurfaces,
         * each triangle starts at its piece's own corner and adds two of the three corners joined
         * to it by a cube edge; the piece at vertex 0, for example, uses 3, 1 and 4.
         */
        val vertices: List<Vector3> = listOf(
            Vector3(-0.5, 0.5, 0.5),
            Vector3(-0.5, 0.5, -0.5),
            Vector3(0.5, 0.5, -0.5),
            Vector3(0.5, 0.5, 0.5),
            Vector3(-0.5, -0.5, 0.5),
            Vector3(-0.5, -0.5, -0.5),
            Vector3(0.5, -0.5, -0.5),
            Vector3(0.5, -0.5, 0.5)
        )

        // Piece id (faces it touches) -> corner position and the triangle of each face
        val cornerSurfaces = hashMapOf<Int, Pair<Vector3, HashMap<SkewbFace, List<Vector3>>>>(
            bitwiseOrAll(SkewbFaceUp, SkewbFaceLeft, SkewbFaceLeftBack) to Pair(
                Vector3(-0.5, 0.5, 0.5), hashMapOf(
                    SkewbFaceUp to listOf(
                        vertices[0], vertices[3], vertices[1]
                    ),
                    SkewbFaceLeft to listOf(
                        vertices[0], vertices[4], vertices[3]
                    ),
                    SkewbFaceLeftBack to listOf(
                        vertices[0], vertices[1], vertices[4]
                    )
                )
            ),

            bitwiseOrAll(SkewbFaceUp, SkewbFaceLeftBack, SkewbFaceRightBack) to Pair(
                Vector3(-0.5, 0.5, -0.5), hashMapOf(
                    SkewbFaceUp to listOf(
                        vertices[1], vertices[0], vertices[2]
                    ),
                    SkewbFaceLeftBack to listOf(
                        vertices[1], vertices[5], vertices[0]
                    ),
                    SkewbFaceRightBack to listOf(
                        vertices[1], vertices[2], vertices[5]
                    )
                )
            ),

            bitwiseOrAll(SkewbFaceUp, SkewbFaceRightBack, SkewbFaceRight) to Pair(
                Vector3(0.5, 0.5, -0.5), hashMapOf(
                    SkewbFaceUp to listOf(
                        vertices[2], vertices[1], vertices[3]
                    ),
                    SkewbFaceRightBack to listOf(
                        vertices[2], vertices[6], vertices[1]
                    ),
                    SkewbFaceRight to listOf(
                        vertices[2], vertices[3], vertices[6]
                    )
                )
            ),

            bitwiseOrAll(SkewbFaceUp, SkewbFaceRight, SkewbFaceLeft) to Pair(
                Vector3(0.5, 0.5, 0.5), hashMapOf(
                    SkewbFaceUp to listOf(
                        vertices[3], vertices[2], vertices[0]
                    ),
                    SkewbFaceRight to listOf(
                        vertices[3], vertices[7], vertices[2]
                    ),
                    SkewbFaceLeft to listOf(
                        vertices[3], vertices[0], vertices[7]
                    )
                )
            ),

            /** Bottom */
            bitwiseOrAll(SkewbFaceDown, SkewbFaceLeft, SkewbFaceLeftBack) to Pair(
                Vector3(-0.5, -0.5, 0.5), hashMapOf(
                    SkewbFaceDown to listOf(vertices[4], vertices[5], vertices[7]),
                    SkewbFaceLeft to listOf(vertices[4], vertices[7], vertices[0]),
                    SkewbFaceLeftBack to listOf(vertices[4], vertices[0], vertices[5])
                )
            ),

            bitwiseOrAll(SkewbFaceDown, SkewbFaceLeftBack, SkewbFaceRightBack) to Pair(
                Vector3(-0.5, -0.5, -0.5), hashMapOf(
                    SkewbFaceDown to listOf(vertices[5], vertices[6], vertices[4]),
                    SkewbFaceLeftBack to listOf(vertices[5], vertices[4], vertices[1]),
                    SkewbFaceRightBack to listOf(vertices[5], vertices[1], vertices[6])
                )
            ),

            bitwiseOrAll(SkewbFaceDown, SkewbFaceRightBack, SkewbFaceRight) to Pair(
                Vector3(0.5, -0.5, -0.5), hashMapOf(
                    SkewbFaceDown to listOf(vertices[6], vertices[7], vertices[5]),
                    SkewbFaceRightBack to listOf(vertices[6], vertices[5], vertices[2]),
                    SkewbFaceRight to listOf(vertices[6], vertices[2], vertices[7])
                )
            ),

            bitwiseOrAll(SkewbFaceDown, SkewbFaceRight, SkewbFaceLeft) to Pair(
                Vector3(0.5, -0.5, 0.5), hashMapOf(
                    SkewbFaceDown to listOf(vertices[7], vertices[4], vertices[6]),
                    SkewbFaceRight to listOf(vertices[7], vertices[6], vertices[3]),
                    SkewbFaceLeft to listOf(vertices[7], vertices[3], vertices[4])
                )
            )
        )
    }
}
