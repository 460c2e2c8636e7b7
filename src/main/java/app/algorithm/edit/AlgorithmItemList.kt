package app.algorithm.edit

import app.algorithm.FingerAlgorithm
import app.algorithm.item.AlgorithmKeyModel
import app.cube.step.StepItem
import app.flow.AppConfig
import app.flow.algorithm.basic.Separator
import app.puzzle.algorithm.AlgorithmParser
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store2.ViewModelState
import puzzle.cube.notation.Turn

/**
 * The move keyboard of puzzle [type]: one key per move of the puzzle's notation, each turning
 * once, typed with no finger chosen. The flags are the ones the editor was opened with.
 */
class AlgorithmItemList(
    val type: Int,
    val select: Boolean,
    val useExpand: Boolean,
    val expanded: Boolean
) : ListPresenter() {

    val itemList = ListModel(moves(type).map {
        AlgorithmKeyModel(type, FingerAlgorithm(AppConfig.defaultOptions.none, it))
    })

    override fun defaultModel(): ViewModelState = itemList

    companion object {
        /**
         * The moves of the puzzle's keyboard: the codes of AlgorithmParser.createMove that take a
         * count alone. A square-1 step is typed as a count (the editor makes it a top or a bottom
         * turn), next to the slice.
         */
        fun moves(type: Int): List<Turn> = when (type) {
            8 -> (1..6).map { StepItem(it) } + Separator(1)
            else -> {
                val codes = when (type) {
                    in 0..5 -> (100..105) + (118..126)
                    6 -> 300..315
                    7 -> 500..512
                    9 -> 400..410
                    else -> emptyList<Int>()
                }
                codes.mapNotNull { AlgorithmParser.createMove(type, listOf(it, 1)) as? Turn }
            }
        }
    }
}
