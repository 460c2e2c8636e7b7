package app.puzzle.algorithm.state

import app.cube.RegisterFactory
import app.cube.base.BaseRegister
import app.puzzle.algorithm.AlgorithmParser
import app.puzzle.render.applyTurn
import puzzle.cube.notation.Notation

/**
 * A puzzle's state: the model of its pieces, which turns change in place.
 */
class PuzzleState(private val model: BaseRegister<*, *>) {

    fun puzzle(): BaseRegister<*, *> = model

    /**
     * Applies each turn of algorithms (groups and loops unrolled), in order.
     */
    fun applyAlgorithms(algorithms: List<Notation>) {
        AlgorithmParser.flatten(algorithms).forEach { model.applyTurn(it) }
    }
}

/**
 * The state a case's serialization describes, or null for an unknown puzzle (see
 * RegisterFactory.create).
 */
fun AlgorithmParser.Companion.parse(serialization: String): PuzzleState? =
    RegisterFactory.create(serialization)?.let { PuzzleState(it) }
