package app.cube.view2

import app.cube.model2.CubeFace
import app.cube.model2.CubePiece
import app.cube.model2.CubieMap
import app.cube.model2.EdgeCubeCoordinate
import s4.e.l.f.a

class EdgeSticker(model: CubieMap, size: Int, variant: Int, immobile: Boolean)
    : CubeSticker(model, size, variant,immobile) {
        override fun getCoordinate(): a {

            // Throws ClassCastException unless the coordinate is an EdgeCubeCoordinate; column
            // places the sticker along its edge.
            val column = ((model as CubePiece<*>).coordinate as EdgeCubeCoordinate).column

            // Checked in order and the first matching face pair wins; two axes sit on outer
            // layers, the third comes from column. An edge on no listed pair lands at the origin.
            return when {


                (model as CubePiece<*>).overlapsAll(CubeFace.Up, CubeFace.Left)
                -> a(minOffset, maxOffset, offsetPositive(minOffset, column))

                (model as CubePiece<*>).overlapsAll(CubeFace.Up, CubeFace.Back)
                -> a(offsetPositive(minOffset, column), maxOffset, minOffset)

                (model as CubePiece<*>).overlapsAll(CubeFace.Up, CubeFace.Right)
                -> a(maxOffset, maxOffset, offsetPositive(minOffset, column))

                (model as CubePiece<*>).overlapsAll(CubeFace.Up, CubeFace.Front)
                -> a(offsetPositive(minOffset, column), maxOffset, maxOffset)

                (model as CubePiece<*>).overlapsAll(CubeFace.Front, CubeFace.Left)
                -> a(minOffset, offsetNegative(maxOffset, column), maxOffset)
                (model as CubePiece<*>).overlapsAll(CubeFace.Left, CubeFace.Back)
                -> a(minOffset, offsetNegative(maxOffset, column), minOffset)
                (model as CubePiece<*>).overlapsAll(CubeFace.Right, CubeFace.Back)
                -> a(maxOffset, offsetNegative(maxOffset, column), minOffset)
                (model as CubePiece<*>).overlapsAll(CubeFace.Front, CubeFace.Right)
                -> a(maxOffset, offsetNegative(maxOffset, column), maxOffset)

                (model as CubePiece<*>).overlapsAll(CubeFace.Left, CubeFace.Down)
                -> a(minOffset, minOffset, offsetNegative(maxOffset, column))

                (model as CubePiece<*>).overlapsAll(CubeFace.Front, CubeFace.Down)
                -> a(offsetPositive(minOffset, column), minOffset, maxOffset)

                (model as CubePiece<*>).overlapsAll(CubeFace.Right, CubeFace.Down)
                -> a(maxOffset, minOffset, offsetNegative(maxOffset, column))

                (model as CubePiece<*>).overlapsAll(CubeFace.Down, CubeFace.Back)
                -> a(offsetPositive(minOffset, column), minOffset, minOffset)


                else -> a(0.0, 0.0, 0.0)

            }

        }

        /**
         * Same helpers as in CenterSticker: with size 4, column 0 gives 0.5 here but -0.5 from
         * offsetPositive, so edges counted from different ends run in opposite directions.
         */
        fun offsetNegative(center: Double, depth: Int) = center - (depth + 1)

        fun offsetPositive(center: Double, depth: Int) = center + (depth + 1)

    }
