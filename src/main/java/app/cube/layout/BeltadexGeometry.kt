/*
 * Holds fixed 3D points for the puzzle layout, all mixed from the twenty vertices of a regular
 * dodecahedron. Named points are either seven-tenths mixes of one vertex with the midpoint of two
 * others, or six-tenths mixes along a dodecahedron edge. Companion properties initialise in
 * declaration order, so a value may only read properties declared above it. The blend functions
 * are methods and work from anywhere. Several later values are plain references to earlier ones.
 */
package app.cube.layout

import app.puzzle.normalize
import org.rajawali3d.math.vector.Vector3
import kotlin.math.sqrt

class BeltadexGeometry {

    companion object {
        /**
         * φ ≈ 1.618, and 1/φ ≈ 0.618.
         */
        val goldenRatio = (1 + sqrt(5.0)) / 2

        /**
         * These eight corners, plus the twelve points in the three sets below, are the vertices of
         * a regular dodecahedron with edge length 2/φ ≈ 1.236. For example, the squared distance
         * from (1,1,1) to (0, 1/φ, φ) is 1 + 0.146 + 0.382 ≈ 1.528.
         */
        val cubeVertices = listOf(
            Vector3(-1.0, 1.0, 1.0),
            Vector3(-1.0, 1.0, -1.0),
            Vector3(1.0, 1.0, -1.0),
            Vector3(1.0, 1.0, 1.0),
            Vector3(-1.0, -1.0, 1.0),
            Vector3(-1.0, -1.0, -1.0),
            Vector3(1.0, -1.0, -1.0),
            Vector3(1.0, -1.0, 1.0)
        )

        val tetraVertexSetC = listOf(
            Vector3(-1 / goldenRatio, goldenRatio, 0.0),
            Vector3(1 / goldenRatio, goldenRatio, 0.0),
            Vector3(-1 / goldenRatio, -goldenRatio, 0.0),
            Vector3(1 / goldenRatio, -goldenRatio, 0.0)
        )

        val tetraVertexSetD = listOf(
            Vector3(0.0, 1 / goldenRatio, goldenRatio),
            Vector3(0.0, 1 / goldenRatio, -goldenRatio),
            Vector3(0.0, -1 / goldenRatio, goldenRatio),
            Vector3(0.0, -1 / goldenRatio, -goldenRatio),
        )

        val tetraVertexSetE = listOf(
            Vector3(-goldenRatio, 0.0, -1 / goldenRatio),
            Vector3(goldenRatio, 0.0, -1 / goldenRatio),
            Vector3(-goldenRatio, 0.0, 1 / goldenRatio),
            Vector3(goldenRatio, 0.0, 1 / goldenRatio),
        )

        /**
         * C[0], C[1], cube[2], D[1] and cube[1] form one pentagon, and D[1] and cube[2] are its
         * two vertices not adjacent to C[0]. So upBlue lies 30% of the way from C[0] to the middle
         * of the opposite side, at about (−0.283, 1.375, −0.393).
         */
        val upBlue = blendSevenTenths(tetraVertexSetC[0], blendHalf(tetraVertexSetD[1], cubeVertices[2]))
        /**
         * The clone keeps upBlue itself out of the normalize call.
         */
        val upBlueCopy = upBlue.clone().also { normalize(it) }

        val upRed = blendSevenTenths(tetraVertexSetC[0], blendHalf(tetraVertexSetE[0], tetraVertexSetE[2]))

        val upGreen = blendSevenTenths(cubeVertices[1], blendHalf(tetraVertexSetC[1], cubeVertices[2]))

        val upYellow = blendSevenTenths(cubeVertices[1], blendHalf(cubeVertices[0], tetraVertexSetE[2]))

        val frontRed = blendSevenTenths(cubeVertices[1], blendHalf(cubeVertices[5], tetraVertexSetD[3]))

        val frontGreen = blendSevenTenths(tetraVertexSetD[1], blendHalf(tetraVertexSetC[0], tetraVertexSetC[1]))

        val frontBlue = blendSevenTenths(tetraVertexSetD[1], blendHalf(cubeVertices[5], tetraVertexSetE[0]))

        val frontYellow = blendSevenTenths(tetraVertexSetD[1], blendHalf(cubeVertices[6], tetraVertexSetE[1]))

        val leftRed = blendSevenTenths(tetraVertexSetE[0], blendHalf(tetraVertexSetC[0], cubeVertices[0]))

        val leftGreen = blendSevenTenths(tetraVertexSetE[0], blendHalf(tetraVertexSetD[1], tetraVertexSetD[3]))

        val leftBlue = blendSevenTenths(tetraVertexSetE[0], blendHalf(cubeVertices[4], tetraVertexSetC[2]))

        val leftYellow = blendSevenTenths(cubeVertices[0], blendHalf(cubeVertices[4], tetraVertexSetD[2]))

        /**
         * Each edge point is 0.6 of the first vertex plus 0.4 of the second, so swapping the
         * arguments gives the mirror point on the same edge. For example, edgeUA ≈ (−0.124, 1.618,
         * 0) and edgeVA ≈ (0.124, 1.618, 0), leaving the middle fifth of that edge between them.
         */
        val edgeSA = blendSixTenths(cubeVertices[1], tetraVertexSetC[0])
        val edgeTA = blendSixTenths(tetraVertexSetC[0], cubeVertices[1])
        val edgeUA = blendSixTenths(tetraVertexSetC[0], tetraVertexSetC[1])
        val edgeVA = blendSixTenths(tetraVertexSetC[1], tetraVertexSetC[0])

        init {
            blendSixTenths(tetraVertexSetC[1], cubeVertices[2])
        }

        /**
         * Same mix as edgeWA below, so both hold equal coordinates in separate Vector3 objects.
         */
        val edgeXA = blendSixTenths(tetraVertexSetC[0], cubeVertices[0])
        val edgeYA = blendSixTenths(cubeVertices[1], tetraVertexSetE[0])
        val edgeZA = blendSixTenths(tetraVertexSetE[0], cubeVertices[5])
        val edgeAA = blendSixTenths(tetraVertexSetD[1], cubeVertices[2])
        val edgeBA = blendSixTenths(cubeVertices[1], tetraVertexSetD[1])
        val edgeCA = blendSixTenths(tetraVertexSetD[1], cubeVertices[1])
        val edgeDA = blendSixTenths(tetraVertexSetD[1], tetraVertexSetD[3])
        val edgeEA = blendSixTenths(tetraVertexSetD[3], tetraVertexSetD[1])
        val edgeFA = blendSixTenths(tetraVertexSetE[2], tetraVertexSetE[0])
        val edgeGA = blendSixTenths(tetraVertexSetE[0], tetraVertexSetE[2])
        val edgeHA = blendSixTenths(tetraVertexSetE[0], cubeVertices[1])

        /**
         * On the edge from tetraVertexSetC[0] to cubeVertices[0], the side that the up-front-left
         * corner's second and third faces share.
         */
        val edgeWA = blendSixTenths(tetraVertexSetC[0], cubeVertices[0])

        /**
         * The corner point of that third face: upBlue mirrored through z = 0.
         */
        val upWhite = blendSevenTenths(tetraVertexSetC[0], blendHalf(tetraVertexSetD[0], cubeVertices[3]))

        /**
         * The centre pentagons' corners are the inner corners of the corner pieces on the same
         * face, so centres, edges and corners tile each face.
         */
        val upOrange1 = upGreen
        /**
         * These aliases share the Vector3 object on the right rather than copying it, so changing
         * one in place changes the other.
         */
        val upBlue0 = upBlue
        val up2Orange1 = upYellow
        val up2Red0 = leftRed
        val up3Red0 = leftGreen
        val up3Green1 = frontBlue
        val up3Orange1 = frontRed

        /**
         * Computes (6·first + 4·second)/10 per axis; the Float weight widens to Double in the
         * arithmetic.
         */
        private fun blendSixTenths(first: Vector3, second: Vector3): Vector3 {
            val aLevel = 6f
            return Vector3(
                (first.x * aLevel + second.x * (10 - aLevel)) / 10,
                (first.y * aLevel + second.y * (10 - aLevel)) / 10,
                (first.z * aLevel + second.z * (10 - aLevel)) / 10
            )
        }

        // Weighted mix: aLevel tenths of first plus the remaining tenths of second.
        fun blend(first: Vector3, second: Vector3, aLevel: Float): Vector3 {
            // An aLevel outside 0 to 10 extrapolates past the endpoints instead of clamping; for
            // example, 12 gives 1.2·first − 0.2·second.
            return Vector3(
                (first.x * aLevel + second.x * (10 - aLevel)) / 10,
                (first.y * aLevel + second.y * (10 - aLevel)) / 10,
                (first.z * aLevel + second.z * (10 - aLevel)) / 10
            )
        }

        /**
         * Midpoint: (5·first + 5·second)/10.
         */
        private fun blendHalf(first: Vector3, second: Vector3): Vector3 {
            val aLevel = 5f
            return Vector3(
                (first.x * aLevel + second.x * (10 - aLevel)) / 10,
                (first.y * aLevel + second.y * (10 - aLevel)) / 10,
                (first.z * aLevel + second.z * (10 - aLevel)) / 10
            )
        }

        /**
         * Weights 7 and 3, giving a point 30% of the way from first toward second.
         */
        private fun blendSevenTenths(first: Vector3, second: Vector3): Vector3 {
            val aLevel = 7f
            return Vector3(
                (first.x * aLevel + second.x * (10 - aLevel)) / 10,
                (first.y * aLevel + second.y * (10 - aLevel)) / 10,
                (first.z * aLevel + second.z * (10 - aLevel)) / 10
            )
        }
    }
}
