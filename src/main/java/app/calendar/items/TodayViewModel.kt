/*
 * Keeps the today card's model current. observe merges incoming mutations with training-minute
 * setting changes and with journal updates for today, which become a SetIntValue holding today's
 * stored minutes. reduce writes each of these into the same ItemTodayModel instance.
 */
package app.calendar.items

import app.box.meta.JournalInfo
import app.event.JournalUpdated
import app.event.SetIntValue
import app.event.Setting
import app.event.TrainingMinutesChanged
import app.flow.toObservable
import app.glide.toYmdInt
import app.migration.SessionManager
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewModelState
import com.milerix.app.box.Journal
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.query
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.Date

class TodayViewModel : ItemViewModel<ViewModelState>() {
    override val state: ViewModelState = ItemTodayModel()

    override fun reduce(model: ViewModelState, mutation: Mutation): ViewModelState {
        model as ItemTodayModel
        // Any other mutation leaves the model as it is; the model is changed in place and the same
        // instance is returned.
        when (mutation) {
            TrainingMinutesChanged -> {
                // Reads the setting again instead of taking a value from the event, with 30 as
                // fallback.
                model.total = Setting.TrainingMinutesSetting.pref.get(30)
            }
            is SetIntValue -> {
                model.today = mutation.value
            }
        }
        return model
    }

    override fun observe(mutation: Observable<Mutation>): Observable<Mutation> = Observable.merge(
        mutation,
        toObservable(TrainingMinutesChanged::class.java),
        toObservable(JournalUpdated::class.java)
            .filter(SameDayFilter)
            .map(JournalMinutesMapper),
    )

    object SameDayFilter : Predicate<JournalUpdated> {
        // Compares with the date at the moment the event arrives, so updates for other days are
        // dropped.
        override fun test(event: JournalUpdated): Boolean = event.date == Date().toYmdInt()
    }

    object JournalMinutesMapper : Function<JournalUpdated, SetIntValue> {
        override fun apply(update: JournalUpdated): SetIntValue {
            val date = Date().toYmdInt()
            // Queries the journal again instead of using the event's data; when there is no
            // journal the result is SetIntValue(0).
            val journal = SessionManager.store.boxFor<Journal>().query {
                equal(JournalInfo.date, date.toLong())
            }.findFirst()
            val minutes = ((journal?.duration ?: 0L) / 1000 / 60).toInt().run { SetIntValue(this) }
            return minutes
        }
    }
}
