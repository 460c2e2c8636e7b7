/*
 * Puts a corner piece's cube at the cube corner named by its faces. Left, Down and Back each
 * choose minOffset on x, y and z, and any other face chooses maxOffset, so a size 3 Left-Down-Back
 * corner sits at (-1, -1, -1).
 */
package app.cube.view2

import app.cube.model2.CornerCubeFaceCoordinate
import app.cube.model2.CubeFace
import org.rajawali3d.math.vector.Vector3

class CornerSticker(model: CornerCubeFaceCoordinate, size: Int, variant: Int, immobile: Boolean)
    : CubeSticker(model,size, variant,immobile) {
        override fun getCoordinate(): Vector3 = with(model){

            val x = if(overlaps(CubeFace.Left)) minOffset else maxOffset
            val y = if(overlaps(CubeFace.Down)) minOffset else maxOffset
            val z = if(overlaps(CubeFace.Back)) minOffset else maxOffset

            Vector3(x,y,z)


        }
    }
