/*
 * Moves a corner piece's tetrahedron to a position chosen by which of the four surfaces it has.
 */
package app.beltadex.mesh

import app.model.layout.CornerPiece
import app.model.layout.DownSurface
import app.model.layout.LeftSurface
import app.model.layout.RightSurface
import app.model.layout.UpSurface

class BeltadexTipFace(model: CornerPiece, rotation: Int, clockwise: Boolean)
    : BeltadexFace(model, rotation, clockwise) {

    init {
        // Offset the tip toward the corner given by the surfaces it touches.
        val x = when {
            model.hasSurface(RightSurface) -> if (model.hasSurface(LeftSurface)) 0.0 else 1.0
            else -> -1.0
        }
        val y = if (model.hasSurface(DownSurface)) 0.0 else 2 * sqrtSixThirds
        val z = if (model.hasSurface(UpSurface)) {
            if (model.hasSurface(DownSurface)) {
                2 * sqrtThreeHalves / 3
            } else 0.0
        } else -4 * sqrtThreeHalves / 3

        // y is lowered by sqrtSixThirds/2 ≈ 0.408. For example, Right and Up without Left or Down
        // gives x 1, y ≈ 1.633 − 0.408 = 1.225 and z 0; a piece without Up gets z ≈ −1.155.
        translate(x, y - sqrtSixThirds / 2, z)
    }
}
