/*
 * Mapper that passes only the first value of a stream.
 */
package app.solve.detail

import io.reactivex.Observable

object TakeOneMapper : (Observable<String>) -> Observable<String> {
    override operator fun invoke(source: Observable<String>): Observable<String> = source.take(1)
}
