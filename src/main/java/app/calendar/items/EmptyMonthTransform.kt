/*
 * Filters month lists, passing only non-empty ones while monthLayout holds no child views yet.
 */
package app.calendar.items

import app.journal.model.MonthKey
import io.reactivex.Observable

class EmptyMonthTransform(
    val owner: MonthViewBinder,
) : (Observable<List<MonthKey>>) -> Observable<List<MonthKey>> {
    override fun invoke(months: Observable<List<MonthKey>>) = months.filter(EmptyMonthPredicate(owner = this))
}
