/*
 * Places a centre piece's cube in space from its face and from its row and column on that face,
 * then leaves the drawing to CubeSticker.
 */
package app.cube.view2

import app.cube.model2.CenterCubeCoordinate
import app.cube.model2.CenterPiece
import app.cube.model2.CubeFace
import app.cube.model2.CubePiece
import org.rajawali3d.math.vector.Vector3

class CenterSticker(model: CenterPiece, size: Int, variant: Int, immobile: Boolean)
    :CubeSticker(model,size, variant,immobile) {

        /**
         * The face fixes one axis at minOffset or maxOffset, and the row and column set the other
         * two axes, counted inward from the outer layer. For size 4, row 0 gives
         * offsetPositive(-1.5, 0) = -0.5 and row 1 gives 0.5, while column 0 gives
         * offsetNegative(1.5, 0) = 0.5. Faces are tested from Up onward, and a piece on none of
         * them goes to the origin.
         */
        override fun getCoordinate(): Vector3 {

            val column = ((model as CubePiece<*>).coordinate as CenterCubeCoordinate).column
            val row = ((model as CubePiece<*>).coordinate as CenterCubeCoordinate).row

            with(model) {

                return when {
                    //Determine coordinate array by face
                    overlaps(CubeFace.Up)
                    -> Vector3(offsetPositive(minOffset, row), maxOffset, offsetPositive(minOffset, column))

                    overlaps(CubeFace.Down)
                    -> Vector3(offsetPositive(minOffset, row), minOffset, offsetNegative(maxOffset, column))

                    overlaps(CubeFace.Left)
                    -> Vector3(minOffset, offsetNegative(maxOffset, column), offsetPositive(minOffset, row))

                    overlaps(CubeFace.Right)
                    -> Vector3(maxOffset, offsetNegative(maxOffset, column), offsetNegative(maxOffset, row))

                    overlaps(CubeFace.Front)
                    -> Vector3(offsetPositive(minOffset, row), offsetNegative(maxOffset, column), maxOffset)


                    overlaps(CubeFace.Back)
                    -> Vector3(offsetNegative(maxOffset, row), offsetNegative(maxOffset, column), minOffset)

                    else -> Vector3(0.0, 0.0, 0.0)


                }
            }
        }


        /**
         * Adding or subtracting depth + 1 skips the outer layer, so depth 0 is the first inner
         * position.
         */
        fun offsetNegative(center: Double, depth: Int) = center - (depth + 1)

        fun offsetPositive(center: Double, depth: Int) = center + (depth + 1)


    }
