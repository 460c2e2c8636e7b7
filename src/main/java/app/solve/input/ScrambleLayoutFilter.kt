/*
 * Keeps only the string events accepted by an ActiveSolvePredicate built around this filter.
 */
package app.solve.input

import io.reactivex.Observable

class ScrambleLayoutFilter(val viewModel: ViewStateObserver) : (Observable<String>) -> Observable<String> {

    override fun invoke(events: Observable<String>): Observable<String> {
        return events.filter(ActiveSolvePredicate<String>(this))
    }
}
