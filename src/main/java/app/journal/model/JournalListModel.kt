package app.journal.model

import app.box.meta.JournalInfo
import app.box.meta.StoreManager
import app.glide.toYmdInt
import app.items.JournalDayViewModel
import app.migration.SessionManager
import app.store.list.ListModel
import app.store.list.ListPresenter
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.box.Journal
import io.objectbox.query.QueryBuilder
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date

class JournalListModel : ListPresenter() {

    private val config = ListModel(emptyList(), true)

    override fun loadItems(refresh: Boolean): Observable<Mutation> {
        // The paging anchor is the date of the last (oldest) day row in the current list. On refresh
        // or with no day rows yet, it is tomorrow's date as a year-month-day int.
        val journals =
            (currentState() as ListModel).items
                .filterIsInstance<JournalDayViewModel>()
                .takeIf { !refresh }
                ?.lastOrNull()?.model()?.date ?: Calendar.getInstance().run {
                add(Calendar.DAY_OF_YEAR, 1)
                Date(timeInMillis).toYmdInt()
            }

        val builder = StoreManager.openStore(SessionManager.userId, true)
            .boxFor(Journal::class.java)
            .query()
        builder.less(JournalInfo.date, journals.toLong())
        // Newest first. find(0, 40) returns at most 40 rows, the page size JournalMapper checks
        // against.
        builder.order(JournalInfo.date, QueryBuilder.DESCENDING)
        val result = builder.build().find(0, 40)

        return Observable.just(result)
            .flatMap(JournalMapper(refresh))
    }

    override fun defaultModel(): ViewModelState = config

}
