package app.cube.base

import app.flow.AppConfig
import app.flow.algorithm.AlgorithmCase2
import app.flow.algorithm.BaseCaseExtra
import app.puzzle.algorithm.ReverseAlgorithm
import app.storage.IdGenerator
import puzzle.cube.notation.Notation

/**
 * Base class for all models that need to register pieces ([T]) ,
 * that have surfaces/faces/sides ([S]).
 */
abstract class BaseRegister<T : ColorMap<S>, S : Piece> {
    var label = IdGenerator.newId()
    open fun getDimension(): Int = 1

    /**
     * Holds one piece per coordinate. Iteration follows the hash map, not insertion order.
     */
    val childModels = hashMapOf<Coordinate<S>, T>()
    var extra = listOf<BaseCaseExtra>()


    fun setReverse(algorithms: ReverseAlgorithm, addReverse: Boolean) = applyAlgorithms(algorithms, addReverse)

    fun applyAlgorithms(
        algorithms: ReverseAlgorithm,
        addReverse: Boolean
    ) {
        // Reverse moves are applied before the forward ones. The Boolean from apply is ignored, so
        // a rejected move does not stop the sequence.
        if (addReverse) {
            algorithms.reserve.forEach {
                apply(it)
            }
        }
        algorithms.algorithms.forEach {
            apply(it)
        }
    }

    fun applyAll(algorithms: List<Notation>) {
        algorithms.forEach { apply(it) }
    }

    abstract fun apply(notation: Notation): Boolean

    /**
     * Serialises the header, each piece's signature with its colour ids,
     * and the extra values into one JSON array.
     */
    fun toJson(header: AlgorithmCase2): String {
        val extra = extra
        val jsParts = childModels.values.map {
            val pieceSet = it.coordinate.getSignature()
            // Signature entry 0 is skipped because colour j reads signature[j+1]; a three-colour
            // piece reads entries 1 to 3. first throws if no piece of the coordinate has that
            // mask, and a missing colour is written as grey.
            val colors = List(it.colors.size) { j ->
                val pieceView = pieceSet[j + 1]
                it.coordinate.getPieces()
                    .first { p ->
                        p.getMask() == pieceView
                    }.let { theme ->
                        it.colors[theme] ?: ThemeColor.GreyTheme
                    }.colorId
            }
            listOf(pieceSet, colors)
        }
        // The array holds [[weight, id, param]], then one [signature, colours] pair per piece,
        // then the extra values as the final element.
        val jmlCases = listOf(listOf(listOf(header.weight, header.id, header.param))) + jsParts
        val jsonEx = extra.map { it.toIntList() }
        val gson = AppConfig.gson
            .toJson(jmlCases + listOf(jsonEx))
        return gson
    }

    /**
     * Applies one turn; the Java callers name it update.
     */
    fun update(turn: Notation): Boolean = apply(turn)
}
