/*
 * Drops the first string of a stream and passes every later one unchanged.
 */
package app.algorithm.sq1.color

import io.reactivex.Observable

internal object StringStreamSkipOne : (Observable<String>) -> Observable<String> {

    override fun invoke(stream: Observable<String>): Observable<String> {

        return  stream.skip(1)
    }
}
