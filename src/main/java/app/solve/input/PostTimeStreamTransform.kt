/*
 * Drops the first Int, then posts each later value through PenaltyPostConsumer.
 */
package app.solve.input

import io.reactivex.Observable

class PostTimeStreamTransform(val host: BaseTimerFragment<*>) : (Observable<Int>) -> Observable<Int> {

    override fun invoke(timeSource: Observable<Int>): Observable<Int> =
            timeSource.skip(1).doOnNext(PenaltyPostConsumer<Int>(this))
}
