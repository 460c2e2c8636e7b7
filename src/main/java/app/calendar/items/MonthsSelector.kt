/*
 * Picks the month keys out of a MonthList for binding.
 */
package app.calendar.items

import app.journal.model.MonthKey

internal object MonthsSelector : (MonthList) -> List<MonthKey> {
    override fun invoke(monthList: MonthList) = monthList.months
}
