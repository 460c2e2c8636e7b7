/*
 * Maps numeric case ids to AlgorithmCase2 subclasses, each carrying an id, a param and a display
 * ratio that defaults to 1.0.
 */
package app.flow.algorithm

import app.puzzle.algorithm.ReverseAlgorithm
import puzzle.cube.notation.Turn

typealias ThumbnailHeader = AlgorithmCase2
typealias SvgPuzzleModel = app.puzzle.core.model.svg.SvgPuzzleModel

/** The case's turn sequences, as the case editor builds them under this name. */
fun AlgorithmCase2(initialAlgorithm: List<Turn>, finalAlgorithm: List<Turn>) = ReverseAlgorithm(initialAlgorithm, finalAlgorithm)

abstract class AlgorithmCase2(val id: Int, val param: Int, val weight: Int = 1) {
    companion object {
        fun create(id: Int, param: Int): AlgorithmCase2? {
            return fromList(listOf(1, id, param))
        }

        fun of(id: Int, param: Int) = create(id, param)

        /**
         * Reads a three-item list as type, id and param, but only id picks the subclass; ids with
         * no branch, such as 14, give null. For example, [1, 9, 30] gives Case9Ratio(30), whose
         * param is 30. A list shorter than three throws.
         */
        fun fromList(value: List<Int>): AlgorithmCase2? {
            val type = value[0]
            val id = value[1]
            val param = value[2]
            return when (id) {
                1 -> Case1Ratio(param)
                2 -> Case2Ratio()
                3 -> Case3Ratio()
                4 -> Case4Ratio(param)
                5 -> Case5Ratio()
                6 -> Case6Ratio()
                7 -> Case7Ratio()
                8 -> Case8Ratio()
                9 -> Case9Ratio(param)
                10 -> Case10Ratio(param)
                11 -> Case11Ratio()
                12 -> Case12Ratio()
                13 -> Case13Ratio()
                19 -> Case19Ratio(param)
                else -> null
            }
        }
    }

    open val ratio get() = 1.0F

    // type returns id, not the leading list value.
    val type get() = id
}
