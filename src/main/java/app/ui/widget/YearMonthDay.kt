/*
 * Calendar date that advances one day per nextDay call, returning a new object.
 */
package app.ui.widget

data class YearMonthDay(var year: Int, var month: Int, var day: Int) {
    fun nextDay(): YearMonthDay {
        // February has 29 days in years divisible by 4 but not 100, or by 400. month must be 1 to
        // 12.
        val daysThisMonth = if (month == 2) {
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
        } else DAYS_IN_MONTH[month - 1]
        return if (day == daysThisMonth) {
            if (month == DAYS_IN_MONTH.size) YearMonthDay(year + 1, 1, 1)
            else YearMonthDay(year, month + 1, 1)
        } else YearMonthDay(year, month, day + 1)
    }
    companion object {
        val DAYS_IN_MONTH = listOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    }
}
