/*
 * Stores each downloaded scramble under the given type, then emits a single Unit so the stream can
 * continue.
 */
package app.algorithm.dao

import app.model2.DownloadScrambleModel
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ListStoreAction(private val scrambleType: Int) : Function<List<DownloadScrambleModel>, Observable<Unit>> {
    override fun apply(t: List<DownloadScrambleModel>): Observable<Unit> {
        // An empty list stores nothing but still emits Unit.
        t.forEach { ScrambleRepository.storeScramble(it, scrambleType) }
        return Observable.just(Unit)
    }
}
