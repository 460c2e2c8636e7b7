/*
 * After a fetch completes, takes a stored scramble for the training type and deletes it from the
 * box so it is handed out only once. When none is found, it falls back to
 * ScrambleRepository.loadScramble.
 */
package app.algorithm.dao

import com.milerix.app.box.Scramble
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ScrambleFetchMapper(private val trainingType: Int, private val type: Int) : Function<Unit, Observable<ScrambleModel>> {

    override fun apply(t: Unit): Observable<ScrambleModel> = when (val scrambleEnt: Scramble? = ScrambleRepository.findScramble(trainingType)) {
        null -> ScrambleRepository.loadScramble(type, trainingType)
        else -> {
            ScrambleRepository.scrambleBox.remove(scrambleEnt)
            Observable.just(ScrambleModel(scrambleEnt.scramble, scrambleEnt.eigenvalues))
        }
    }

}
