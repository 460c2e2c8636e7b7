/*
 * Builds the mesh of an Sq1 edge piece, a wedge between y = 1 and y = 1/3, and turns it into
 * place. createFace draws the Back surface as a quad and every other surface as a triangle from
 * the centre point, coloured from the model with grey as the fallback. init rotates the piece
 * about y by the coordinate's position, and first flips a piece outside the top layer 180° about
 * x.
 */
package app.cube.sq1

import com.milerix.base.algorithm.base.Surface
import app.cube.base.ThemeColor
import com.milerix.base.algorithm.sq1.EdgeSQ1Coordinate
import com.milerix.base.algorithm.sq1.EdgeSq1Model
import com.milerix.base.algorithm.sq1.Sq1Surface
import app.puzzle.render.DoubleSidedApexTriangle
import app.puzzle.render.DoubleSidedQuad
import app.puzzle.render.FaceStep
import app.puzzle.render.SurfaceModelObject
import org.rajawali3d.math.vector.Vector3

class EdgeSq1Shape(model: EdgeSq1Model, variant: Int, mirror: Boolean) :
    SurfaceModelObject<EdgeSq1Model, Sq1Surface>(model, variant, mirror) {

    companion object {
        val tan15Degrees = Math.tan(Math.PI / 12)
        val vertices = listOf(
            Vector3(0.0, 1.0, 0.0),
            Vector3(tan15Degrees, 1.0, -1.0),
            Vector3(0.732, 1.0, -0.732),
            Vector3(0.0, 0.3333333333333333, 0.0),
            Vector3(tan15Degrees, 0.3333333333333333, -1.0),
            Vector3(0.732, 0.3333333333333333, -0.732)
        )
        /**
         * Sq1View uses this value as the map key for the triangle drawable.
         */
        val limit: Int = 1000
    }

    override fun createFace(surface: Surface): FaceStep {
        val face = surface as Sq1Surface
        // Any surface other than Back gets the triangle 0, 2, 1 on y = 1. For a lower piece, the
        // flip in init carries that triangle to y = -1.
        val shape = when (face) {
            Sq1Surface.Back -> DoubleSidedQuad(
                vertices[2],
                vertices[1],
                vertices[5],
                vertices[4],
                (getModel() as EdgeSq1Model).colors[face] ?: ThemeColor.GreyTheme
            )

            else -> DoubleSidedApexTriangle(
                vertices[0],
                vertices[2],
                vertices[1],
                (getModel() as EdgeSq1Model).colors[face] ?: ThemeColor.GreyTheme
            )
        }
        return shape
    }

    init {
        val coordinate = model.coordinate as EdgeSQ1Coordinate
        val topFaceDegrees = coordinate.position
        // Top-layer pieces turn to their position; the others are flipped over first
        if (model.overlaps(Sq1Surface.Top)) {
            this.rotate(org.rajawali3d.math.vector.Vector3(0.0, 1.0, 0.0), topFaceDegrees.toDouble())
        } else {
            this.rotate(org.rajawali3d.math.vector.Vector3(1.0, 0.0, 0.0), 180.0)
            // For example, position 60 makes a lower piece flip and then turn -60 + 30 = -30°
            // about y.
            this.rotate(org.rajawali3d.math.vector.Vector3(0.0, 1.0, 0.0), -topFaceDegrees.toDouble() + 15 * 2)
        }
    }
}
