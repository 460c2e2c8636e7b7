/*
 * Places an edge piece's cube from the pair of faces it lies between and from its column along
 * that edge, then leaves the drawing to CubeSticker.
 */
package app.cube.view2

import app.cube.model2.CubeFace
import app.cube.model2.CubePiece
import app.cube.model2.CubieMap
import app.cube.model2.EdgeCubeCoordinate
import org.rajawali3d.math.vector.Vector3

class EdgeSticker(model: CubieMap, size: Int, variant: Int, immobile: Boolean)
    : CubeSticker(model, size, variant,immobile) {
        /**
         * The two faces fix two axes at minOffset or maxOffset and the column sets the third axis,
         * so each of the 12 face pairs gets its own branch. A piece that matches no branch is put
         * at the origin.
         */
        override fun getCoordinate(): Vector3 {

            // The column counts inward from the outer layer. offsetPositive(minOffset, column)
            // runs from the low end and offsetNegative(maxOffset, column) runs from the high end,
            // so for size 4 an Up-Front edge with column 0 sits at (-0.5, 1.5, 1.5).
            val column = ((model as CubePiece<*>).coordinate as EdgeCubeCoordinate).column

            return when {


                (model as CubePiece<*>).overlapsAll(CubeFace.Up, CubeFace.Left)
                -> Vector3(minOffset, maxOffset, offsetPositive(minOffset, column))

                (model as CubePiece<*>).overlapsAll(CubeFace.Up, CubeFace.Back)
                -> Vector3(offsetPositive(minOffset, column), maxOffset, minOffset)

                (model as CubePiece<*>).overlapsAll(CubeFace.Up, CubeFace.Right)
                -> Vector3(maxOffset, maxOffset, offsetPositive(minOffset, column))

                (model as CubePiece<*>).overlapsAll(CubeFace.Up, CubeFace.Front)
                -> Vector3(offsetPositive(minOffset, column), maxOffset, maxOffset)

                (model as CubePiece<*>).overlapsAll(CubeFace.Front, CubeFace.Left)
                -> Vector3(minOffset, offsetNegative(maxOffset, column), maxOffset)
                (model as CubePiece<*>).overlapsAll(CubeFace.Left, CubeFace.Back)
                -> Vector3(minOffset, offsetNegative(maxOffset, column), minOffset)
                (model as CubePiece<*>).overlapsAll(CubeFace.Right, CubeFace.Back)
                -> Vector3(maxOffset, offsetNegative(maxOffset, column), minOffset)
                (model as CubePiece<*>).overlapsAll(CubeFace.Front, CubeFace.Right)
                -> Vector3(maxOffset, offsetNegative(maxOffset, column), maxOffset)

                (model as CubePiece<*>).overlapsAll(CubeFace.Left, CubeFace.Down)
                -> Vector3(minOffset, minOffset, offsetNegative(maxOffset, column))

                (model as CubePiece<*>).overlapsAll(CubeFace.Front, CubeFace.Down)
                -> Vector3(offsetPositive(minOffset, column), minOffset, maxOffset)

                (model as CubePiece<*>).overlapsAll(CubeFace.Right, CubeFace.Down)
                -> Vector3(maxOffset, minOffset, offsetNegative(maxOffset, column))

                (model as CubePiece<*>).overlapsAll(CubeFace.Down, CubeFace.Back)
                -> Vector3(offsetPositive(minOffset, column), minOffset, minOffset)


                else -> Vector3(0.0, 0.0, 0.0)

            }

        }

        /**
         * Stepping depth + 1 layers skips the outer layer where CornerSticker places corners, so
         * column 0 is the first position next to a corner.
         */
        fun offsetNegative(center: Double, depth: Int) = center - (depth + 1)

        fun offsetPositive(center: Double, depth: Int) = center + (depth + 1)

    }
