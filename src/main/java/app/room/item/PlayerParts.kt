package app.room.item

import app.event.TimerDisplaySettings
import app.migration.SessionManager
import app.solve.model.SolveTime
import app.solve.model.TimeSummary
import app.store.list.ItemViewModel
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.initAndDispose
import io.reactivex.disposables.CompositeDisposable

/**
 * The timer settings of the session.
 */
fun SessionManager.getTimerSetting(): TimerDisplaySettings = timerSetting

/**
 * The row's current state.
 */
fun ItemViewModel<*>.getModel(): ViewModelState = currentModel()

/**
 * The summary of a player's times; avg is the list it averages.
 */
fun TimeSummary(avg: List<SolveTime>): TimeSummary = TimeSummary(avg)

/**
 * Binds the row's state, known to be S, with init; the bindings end with disposables.
 */
@Suppress("UNCHECKED_CAST")
fun <S : ViewModelState> ItemViewModel<ViewModelState>.initAndDisposeWith(disposables: CompositeDisposable,
                                                                         init: (ViewModelBinder<S>) -> Unit) =
        (this as StatePresenter<S>).initAndDispose(disposables, init)
