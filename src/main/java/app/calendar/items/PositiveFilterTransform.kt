/*
 * Applies PositiveFilter to an Int stream, dropping zero and negative values.
 */
package app.calendar.items

import io.reactivex.Observable

internal object PositiveFilterTransform : (Observable<Int>) -> Observable<Int> {
    override fun invoke(journals: Observable<Int>) = journals.filter(PositiveFilter)
}
