/*
 * Skips the first Int emitted, then forwards each later value to TimeUpdateConsumer.
 */
package app.solve.input

import io.reactivex.Observable

class SkipFirstTimeTransform(val host: BaseTimerFragment<*>) : (Observable<Int>) -> Observable<Int> {

    override fun invoke(timerSource: Observable<Int>): Observable<Int> =
            timerSource.skip(1).doOnNext(TimeUpdateConsumer<Int>(this))
}
