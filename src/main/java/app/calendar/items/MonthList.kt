/*
 * Mutable item state holding the month keys, empty by default.
 */
package app.calendar.items

import app.journal.model.MonthKey
import app.store2.ViewModelState

class MonthList(var months: List<MonthKey> = emptyList()) : ViewModelState
