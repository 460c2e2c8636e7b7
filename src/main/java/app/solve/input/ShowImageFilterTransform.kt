/*
 * Passes a scramble string on only while the presenter's model enables both the scramble layout
 * and the scramble image.
 */
package app.solve.input

import io.reactivex.Observable

class ShowImageFilterTransform(val host: BaseTimerFragment<*>) : (Observable<String>) -> Observable<String> {

    override fun invoke(scrambleSource: Observable<String>): Observable<String> =
            scrambleSource.filter(ShowStatisticsFilter<String>(this))
}
