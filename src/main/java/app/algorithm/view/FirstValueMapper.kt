/*
 * Stream mapper that passes on only the first emitted string and then completes.
 */
package app.algorithm.view

import io.reactivex.Observable

object FirstValueMapper : (Observable<String>) -> Observable<String> {
    override fun invoke(stream: Observable<String>): Observable<String> = stream.take(1L)
}
