/*
 * Acts as a one-argument function over a stored AlgorithmTag, overwriting its puzzle, name,
 * algorithm and serialization from the held model.
 */
package app.algorithm.sync

import app.puzzle.model.AlgorithmTagModel
import com.milerix.app.box.AlgorithmTag

/**
 * Copies the model onto a stored tag in place.
 */
class AlgorithmTagUpdater(private val details: AlgorithmTagModel
) :
    Function1<AlgorithmTag, Unit> {


    override fun invoke(dbTagNote: AlgorithmTag) {
        val details = details
        dbTagNote.puzzle = details.puzzle
        dbTagNote.name = details.name
        dbTagNote.algorithm = details.algorithm
        dbTagNote.serialization = details.serialization
        // The timestamp is the moment of the update, not a value taken from the model.
        dbTagNote.timestamp = System.currentTimeMillis()

    }

}
