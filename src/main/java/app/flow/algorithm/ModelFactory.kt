package app.flow.algorithm

import app.cube.RegisterFactory
import app.cube.base.BaseRegister
import app.cube.model.CubeModel
import app.cube.model2.CubeStructure
import app.flow.AppConfig
import app.model.layout.BeltadexModel
import app.puzzle.algorithm.AlgorithmParser
import app.puzzle.core.model.svg.SvgPuzzleModel
import app.cube.moves.CubeModel as MCubeModel

/**
 * A saved case read back: the painted model, its thumbnail header and its extras.
 */
class CaseModel(val model: BaseRegister<*, *>, val thumbnail: AlgorithmCase2, val extras: List<BaseCaseExtra>)

/**
 * Reads what BaseRegister.toJson writes. The model comes from RegisterFactory; the extras are the
 * last element, one int list per extra in the form BaseCaseExtra.toIntList gives.
 */
object ModelFactory {

    fun create(serialization: String): CaseModel? {
        val model = RegisterFactory.create(serialization) ?: return null
        val parts = AppConfig.gson.fromJson(serialization, List::class.java)
        val header = ((parts.first() as List<*>).first() as List<*>).map { (it as Number).toInt() }
        val thumbnail = AlgorithmCase2.fromList(header) ?: return null
        val extras = (parts.last() as List<*>).mapNotNull { extra ->
            readExtra(model, (extra as List<*>).map { (it as Number).toInt() })
        }
        model.extra = extras
        return CaseModel(model, thumbnail, extras)
    }

    // An extra whose id, coordinate or surface is unknown to the model is skipped
    private fun readExtra(model: BaseRegister<*, *>, list: List<Int>): BaseCaseExtra? = when (list.firstOrNull()) {
        1 -> {
            // [1, -1, start signature, -1, start mask, -1, end signature, -1, end mask]
            val fields = list.drop(2).fold(mutableListOf(mutableListOf<Int>())) { acc, value ->
                if (value == -1) acc.add(mutableListOf()) else acc.last().add(value)
                acc
            }
            val start = model.childModels.keys.firstOrNull { it.getSignature() == fields.getOrNull(0) }
            val end = model.childModels.keys.firstOrNull { it.getSignature() == fields.getOrNull(2) }
            val startSurface = start?.getPieces()?.firstOrNull { listOf(it.getMask()) == fields.getOrNull(1) }
            val endSurface = end?.getPieces()?.firstOrNull { listOf(it.getMask()) == fields.getOrNull(3) }
            if (start != null && end != null && startSurface != null && endSurface != null) {
                ArrowExtra(start, startSurface, end, endSurface)
            } else null
        }
        2 -> list.getOrNull(1)?.let { FlagExtra(it) }
        3 -> list.getOrNull(1)?.let { IndexedCaseExtra(it) }
        4 -> list.getOrNull(1)?.let { Sq1Extra(it) }
        5 -> {
            // The notations' indices, separated by -999
            val algorithms = list.drop(1).fold(mutableListOf(mutableListOf<Int>())) { acc, value ->
                if (value == -999) acc.add(mutableListOf()) else acc.last().add(value)
                acc
            }.filter { it.isNotEmpty() }.mapNotNull { AlgorithmParser.createMove(model.puzzleType, it) }
            ChainCaseExtra(algorithms)
        }
        else -> null
    }
}

/**
 * The puzzle type (case index) the parser's code tables use for this model: 0 to 5 for the cubes
 * of size 2 to 7, then 6 beltadex, 7 and 9 the two CubeModels, 8 the square-1. -1 for others.
 */
val BaseRegister<*, *>.puzzleType: Int
    get() = when (this) {
        is CubeStructure -> getDimension()
        is BeltadexModel -> 6
        is CubeModel -> 7
        is SvgPuzzleModel -> 8
        is MCubeModel -> 9
        else -> -1
    }
