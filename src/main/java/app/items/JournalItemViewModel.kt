/*
 * Holds one journal row's minutes. ResetEvent2 queries the user's journal for this row's journalId
 * day key and wraps the found time, or 0 when none matches, in a SetLongValue. The reducer then
 * converts that value into whole minutes.
 */
package app.items

import app.box.meta.JournalInfo
import app.box.meta.StoreManager
import app.event.ResetEvent2
import app.event.SetLongValue
import app.flow.justObservable
import app.migration.SessionManager
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import com.milerix.app.box.Journal
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable
import kotlin.math.max

class JournalItemViewModel(private val journalId: Int) : ItemViewModel<ViewModelState>() {
    override val state: ItemDayJournalModel = ItemDayJournalModel()

    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {
        val model = state as ItemDayJournalModel
        // For example, 150000 ms is 150 s, which floors to 2 minutes; 0 ms from a missing journal
        // gives 0, which max raises to 1.
        when (mutation) {
            // milliseconds to whole minutes, at least one
            is SetLongValue -> model.current = max(mutation.v / 1000 / 60, 1L).toInt()
        }
        return model
    }

    override fun process(event: ViewAction): Observable<Mutation> {
        return when (event) {
            ResetEvent2 -> {
                // The query runs synchronously on the thread that calls process, unlike the Github
                // view model's lookup on the io scheduler.
                val query = StoreManager.openStore(SessionManager.userId, true).boxFor<Journal>()
                    .query()
                    .equal(JournalInfo.date, journalId.toLong())
                    .build()
                val value: Journal? = query.findFirst() ?: null
                val date = value?.time ?: 0L

                justObservable(date).map(JournalSetLongMapper)
            }
            else -> {
                // Other events go to the base class, but no mutation is emitted for them.
                super.process(event)
                Observable.empty()
            }
        }
    }
}
