/*
 * Turns one page of Journal records into list mutations. With headers, the whole list is replaced
 * by a calendar controller and a summary row, followed by one JournalDayViewModel per record.
 * Without headers, the day rows are appended.
 */
package app.journal.model

import app.items.ItemSummaryViewModel
import app.items.JournalDayViewModel
import app.store.list.AppendData
import app.store.list.EmptyResult
import app.store.list.ItemViewModel
import app.store.list.SingleWrapper
import app.store2.Mutation
import app.calendar.items.JournalCalendarController
import com.milerix.app.box.Journal
import io.reactivex.Observable
import io.reactivex.functions.Function

class JournalMapper(private val withHeaders: Boolean) : Function<List<Journal>, Observable<Mutation>> {
    override fun apply(it: List<Journal>): Observable<Mutation> {
        // A short page means there is nothing more to load
        val list = if (it.size < 40) {
            Observable.just<Mutation>(EmptyResult)
        } else {
            Observable.empty<Mutation>()
        }
        val list1 = if (withHeaders) {
            Observable.just<Mutation>(
                SingleWrapper(listOf<ItemViewModel<*>>(JournalCalendarController(), ItemSummaryViewModel()) + it.map {
                    JournalDayViewModel(it)
                })
            )
        } else {
            Observable.just<Mutation>(AppendData(it.map { JournalDayViewModel(it) }))
        }
        // concat keeps the data mutation first. For example, 12 records emit the list mutation and
        // then EmptyResult, while exactly 40 records emit only the list mutation.
        return Observable.concat(list1, list)
    }
}
