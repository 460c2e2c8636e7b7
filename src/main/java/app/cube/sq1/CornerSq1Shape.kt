/*
 * Builds the mesh of an Sq1 corner piece as double-sided quads and turns it into place. The quads
 * come from eight fixed points: four on the plane y = 1 and the same four on y = 1/3, where
 * tan15Degrees is about 0.268. createFace picks the quad for a surface and colours it from the
 * model. init rotates the whole piece about y by the coordinate's position, and first flips any
 * piece outside the top layer.
 */
package app.cube.sq1

import com.milerix.base.algorithm.base.Surface
import app.cube.base.ThemeColor
import com.milerix.base.algorithm.sq1.CornerSQ1Coordinate
import com.milerix.base.algorithm.sq1.CornerSq1Model
import com.milerix.base.algorithm.sq1.Sq1Surface
import app.puzzle.render.DoubleSidedQuad
import app.puzzle.render.FaceStep
import app.puzzle.render.SurfaceModelObject
import org.rajawali3d.math.vector.Vector3

class CornerSq1Shape(model: CornerSq1Model, variant: Int, mirror: Boolean) :
    SurfaceModelObject<CornerSq1Model, Sq1Surface>(model, variant, mirror) {

    companion object {
        val tan15Degrees = Math.tan(Math.PI / 12)
        val vertices = listOf(
            Vector3(0.0, 1.0, 0.0),
            Vector3(tan15Degrees, 1.0, -1.0),
            Vector3(1.0, 1.0, -1.0),
            Vector3(1.0, 1.0, -tan15Degrees),
            Vector3(0.0, 0.3333333333333333, 0.0),
            Vector3(tan15Degrees, 0.3333333333333333, -1.0),
            Vector3(1.0, 0.3333333333333333, -1.0),
            Vector3(1.0, 0.3333333333333333, -tan15Degrees)
        )
    }

    override fun createFace(surface: Surface): FaceStep {
        val face = surface as Sq1Surface
        // Top lies on y = 1, Back joins the upper and lower edges at z = -1, and Right joins those
        // at x = 1. Any other surface reuses the Top quad; for a piece outside the top layer, the
        // 180° turn about x in init moves that quad to y = -1. A face the model has no colour for
        // is drawn grey.
        val strip = when (face) {
            Sq1Surface.Top -> DoubleSidedQuad(
                vertices[1],
                vertices[2],
                vertices[0],
                vertices[3],
                (getModel() as CornerSq1Model).colors[face] ?: ThemeColor.GreyTheme
            )

            Sq1Surface.Back -> DoubleSidedQuad(
                vertices[2],
                vertices[1],
                vertices[6],
                vertices[5],
                (getModel() as CornerSq1Model).colors[face] ?: ThemeColor.GreyTheme
            )

            Sq1Surface.Right -> DoubleSidedQuad(
                vertices[3],
                vertices[2],
                vertices[7],
                vertices[6],
                (getModel() as CornerSq1Model).colors[face] ?: ThemeColor.GreyTheme
            )

            else -> DoubleSidedQuad(
                vertices[1],
                vertices[2],
                vertices[0],
                vertices[3],
                (getModel() as CornerSq1Model).colors[face] ?: ThemeColor.GreyTheme
            )
        }

        return strip
    }

    init {
        val coordinate = model.coordinate as CornerSQ1Coordinate
        val topFaceDegrees = coordinate.position
        // Top-layer pieces turn to their position; the others are flipped over first
        if (model.overlaps(Sq1Surface.Top)) {
            this.rotate(org.rajawali3d.math.vector.Vector3(0.0, 1.0, 0.0), topFaceDegrees.toDouble())
        } else {
            this.rotate(org.rajawali3d.math.vector.Vector3(1.0, 0.0, 0.0), 180.0)
            // For example, position 90 turns a top piece 90°, while a lower piece is flipped and
            // then turned -90 + 30 = -60°.
            this.rotate(org.rajawali3d.math.vector.Vector3(0.0, 1.0, 0.0), -topFaceDegrees.toDouble() + 15 * 2)
        }
    }
}
