/*
 * Builds a grid with one cell per day, from the Sunday on or before 365 days ago up to today. It
 * also builds a list of where each month starts. The paged source creates the day cells and pushes
 * the month keys as SetGithubMonths on the controller's events. reduce stores those keys in the
 * MonthList model. An EmptyEvent looks up today's journal time and emits it as SetTodayGithub.
 * Each theme change after the first becomes a Refresh action.
 */
package app.calendar.items

import android.text.format.DateUtils
import app.flow.justObservable
import app.feed.list.PagedListModel
import app.glide.toYmdInt
import app.items.GithubItemDelegate
import app.items.GithubItemState
import app.items.GithubItemViewModel
import app.journal.model.MonthKey
import app.event.EmptyEvent
import app.event.SetGithubMonths
import app.store.list.ItemViewDelegate
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import app.store2.ViewModelState
import app.theme.ThemeManager
import app.ui.grid.GridModelAdapter
import java.util.Calendar
import java.util.Date
import io.reactivex.Observable

class JournalCalendarController : GridModelAdapter<GithubItemState, ViewModelState>()
{
    /**
     * One MonthList instance serves as the default model, and reduce mutates it in place.
     */
    private  val model=MonthList()
    private  val calendarProvider:PagedListModel<GithubItemState>
    init {
        calendarProvider=object : PagedListModel<GithubItemState>(false)
        {
            override fun transformEvents(event: Observable<ViewAction>): Observable<ViewAction> {
                // skip(1) drops the first theme emission, so only later themes produce a Refresh.
                return event.mergeWith(ThemeManager.instance.themes.skip(1).map(ThemeChangeMapper));
            }

            override fun getData2(refresh: Boolean): Observable<List<GithubItemState>> {
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar.add(Calendar.DAY_OF_YEAR,-365)
                val months = mutableListOf<MonthKey>()
                // DAY_OF_WEEK is 1 for Sunday, so stepping back DAY_OF_WEEK - 1 days lands on
                // Sunday; a Wednesday (4) moves back 3 days.
                calendar.add(Calendar.DAY_OF_YEAR, -calendar.get(Calendar.DAY_OF_WEEK) + 1);
                val state = mutableListOf<GithubItemState>()
                // Adds one cell per day until the calendar reaches today; each cell's second value
                // starts at -1.
                while (!DateUtils.isToday(calendar.timeInMillis)) {
                    val timeInMillis = calendar.timeInMillis
                    state.add(GithubItemState(timeInMillis, -1))
                    val month = calendar.get(Calendar.MONTH)
                    if (months.lastOrNull()?.month != month) {
                        // state.size - 1 is the index of the cell just added, so each MonthKey
                        // marks the first cell of its month.
                        months.add(MonthKey(month, state.size - 1, calendar.get(Calendar.YEAR)));
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                // Today's cell is added after the loop with the same month check, so the list
                // always ends with today.
                val timeInMillis = calendar.timeInMillis
                state.add(GithubItemState(timeInMillis, -1))
                val month = calendar.get(Calendar.MONTH)
                if (months.lastOrNull()?.month != month) {
                    months.add(MonthKey(month, state.size - 1, calendar.get(Calendar.YEAR)));
                }
                // The month keys leave through the events subject rather than the return value;
                // reduce handles them as SetGithubMonths.
                this@JournalCalendarController.events.onNext(SetGithubMonths(months))
                return Observable.just(state)
            }

            override fun transform3(index: Int, model: GithubItemState): Observable<out ItemViewModel<out ViewModelState>> {
                val viewModel = GithubItemViewModel(model)
                return Observable.just(viewModel)
            }
        }
    }
    override  fun reduce(r: ViewModelState, s: Mutation): ViewModelState
    {
        val p = r as MonthList
        // Example: if the keys start at indices 0 and 15, the gap of 15 is not over 20, so the
        // first key is dropped. A year of days always yields at least two keys, so months[1]
        // exists.
        if(s is SetGithubMonths)
        {
            // the first month label is dropped when it spans too few cells
            if(s.months[1].index - s.months[0].index > 20)
            {
                p.months=s.months
            }
            else
                p.months=s.months.subList(1,s.months.size)
        }
        // Returns the same instance; mutations other than SetGithubMonths leave it unchanged.
        return p
    }

    override fun handleEvent(event: ViewAction): Observable<Mutation>
    {
        if(event is EmptyEvent)
        {
            // Today's date as a ymd int goes through JournalScoreMapper to the stored journal
            // time, then becomes SetTodayGithub.
            val observable =Date().toYmdInt().justObservable();
            return observable.map(JournalScoreMapper).map( MapperAdapter(TodayMutationFactory))
        }
        else if(event is Mutation)
            // Actions that are already mutations are re-emitted unchanged.
            return  event.justObservable()
        // Any other action goes to the superclass handler; this method then emits no mutation.
        super.handleEvent(event)
        return Observable.empty()
    }

    override fun defaultModel() :ViewModelState {
        return model
    }
    override  fun createItemBinding(item:ItemViewModel<*>):ItemViewDelegate<*, *>
    {
        // Every item uses GithubItemDelegate, whatever its type.
        return GithubItemDelegate()
    }

    override val dataSource: PagedListModel<GithubItemState> get() {
        return calendarProvider
    }
}
