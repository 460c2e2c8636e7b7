package app.cube.view2

import app.cube.model2.CenterCubeCoordinate
import app.cube.model2.CenterPiece
import app.cube.model2.CubeFace
import app.cube.model2.CubePiece
import s4.e.l.f.a

class CenterSticker(model: CenterPiece, size: Int, variant: Int, immobile: Boolean)
    :CubeSticker(model,size, variant,immobile) {

        override fun getCoordinate(): a {

            // Throws ClassCastException unless the piece carries a CenterCubeCoordinate.
            val column = ((model as CubePiece<*>).coordinate as CenterCubeCoordinate).column
            val row = ((model as CubePiece<*>).coordinate as CenterCubeCoordinate).row

            with(model) {

                // The first face the piece overlaps decides the layout; a piece on no face lands
                // at the origin.
                return when {
                    //Determine coordinate array by face
                    overlaps(CubeFace.Up)
                    -> a(offsetPositive(minOffset, row), maxOffset, offsetPositive(minOffset, column))

                    overlaps(CubeFace.Down)
                    -> a(offsetPositive(minOffset, row), minOffset, offsetNegative(maxOffset, column))

                    overlaps(CubeFace.Left)
                    -> a(minOffset, offsetNegative(maxOffset, column), offsetPositive(minOffset, row))

                    overlaps(CubeFace.Right)
                    -> a(maxOffset, offsetNegative(maxOffset, column), offsetNegative(maxOffset, row))

                    overlaps(CubeFace.Front)
                    -> a(offsetPositive(minOffset, row), offsetNegative(maxOffset, column), maxOffset)


                    overlaps(CubeFace.Back)
                    -> a(offsetNegative(maxOffset, row), offsetNegative(maxOffset, column), minOffset)

                    else -> a(0.0, 0.0, 0.0)


                }
            }
        }


        /**
         * Counts inward from the max side, so the same index runs the opposite way.
         */
        fun offsetNegative(center: Double, depth: Int) = center - (depth + 1)

        /**
         * Index 0 is the layer next to the edge: size 4 gives -0.5 for row 0 and 0.5 for row 1.
         */
        fun offsetPositive(center: Double, depth: Int) = center + (depth + 1)


    }
