/*
 * Narrows a stream of values to those emitted while the list is scrolled near its end, using
 * NearEndFilter.
 */
package app.chat.ui

import io.reactivex.Observable

class NearEndFilterMapper(private val scrollHost: ChatFragment) : (Observable<Int>) -> Observable<Int> {
    override fun invoke(p1: Observable<Int>): Observable<Int> {

        return p1.filter(NearEndFilter(scrollHost))

    }
}
