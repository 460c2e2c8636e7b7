/*
 * Renders one MiddleSQ1Model piece. Construction orients the object from the model's
 * MiddleSQ1Coordinate. createItem then draws each surface as a double-sided quad or rectangle
 * between the shared CORNERS, and uses the opposite long face when the coordinate is mirrored.
 */
package app.cube.sq1

import app.base.algorithm.core.FaceColor
import app.base.algorithm.sq1.MiddleSQ1Coordinate
import app.base.algorithm.sq1.MiddleSQ1Model
import app.base.algorithm.sq1.MiddleSQ1Surface
import app.cube.render.AnyItem
import app.puzzle.render.DoubleSidedQuad
import app.puzzle.render.DoubleSidedRectangle
import app.puzzle.render.SurfaceModelObject
import org.rajawali3d.math.vector.Vector3
import kotlin.math.tan

class MiddleSq1Algorithm(model: MiddleSQ1Model, index: Int, offset: Boolean) : SurfaceModelObject<MiddleSQ1Model, MiddleSQ1Surface>(model, index, offset) {

    val mirrored = (model.auxiliary as MiddleSQ1Coordinate).mirrored

    /**
     * The auxiliary must be a MiddleSQ1Coordinate, or these casts throw ClassCastException. A
     * mirrored piece gets a 180 flip about x and then a further 30 turn about y.
     */
    init {
        rotate(Vector3(0.0, 1.0, 0.0), (model.auxiliary as MiddleSQ1Coordinate).angle.toDouble())
        if ((model.auxiliary as MiddleSQ1Coordinate).mirrored) {
            rotate(Vector3(1.0, 0.0, 0.0), 180.0)
            rotate(Vector3(0.0, 1.0, 0.0), 30.0)
        }
    }

    override fun createItem(surface: MiddleSQ1Surface): AnyItem {
        // A surface without a theme color falls back to FaceColor.Default.
        val col = (model as MiddleSQ1Model).themeColors[surface] ?: FaceColor.Default
        return when (surface) {
            // Unmirrored, Front spans x from about 0.268 to 1 on z = -1, a width of about 0.732.
            // Mirrored, it takes the z = 1 face, a width of about 1.268.
            MiddleSQ1Surface.Front -> if (!mirrored) DoubleSidedQuad(CORNERS[1], CORNERS[0], CORNERS[5], CORNERS[4], col) else DoubleSidedQuad(CORNERS[3], CORNERS[2], CORNERS[7], CORNERS[6], col)
            // Right always covers the x = 1 face, 2 units wide and 2/3 tall.
            MiddleSQ1Surface.Right -> DoubleSidedQuad(CORNERS[2], CORNERS[1], CORNERS[6], CORNERS[5], col)
            else -> if (!mirrored) DoubleSidedRectangle(CORNERS[3], CORNERS[2], CORNERS[7], CORNERS[6], col) else DoubleSidedRectangle(CORNERS[1], CORNERS[0], CORNERS[5], CORNERS[4], col)
        }
    }

    companion object {
        /** tan(15 degrees), the angle given in radians */
        val TAN_15_DEG = tan(0.2617993877991494)

        /**
         * four corners at y = 1/3, then the same four corners at y = -1/3
         * */
        val CORNERS = listOf(
                Vector3(TAN_15_DEG, 1.0 / 3, -1.0), Vector3(1.0, 1.0 / 3, -1.0), Vector3(1.0, 1.0 / 3, 1.0), Vector3(-TAN_15_DEG, 1.0 / 3, 1.0),
                Vector3(TAN_15_DEG, -1.0 / 3, -1.0), Vector3(1.0, -1.0 / 3, -1.0), Vector3(1.0, -1.0 / 3, 1.0), Vector3(-TAN_15_DEG, -1.0 / 3, 1.0)
        )
    }
}
