package app.items

import android.view.View
import android.widget.TextView
import app.event.JournalUpdated
import app.event.SetLongValue
import app.flow.getStringRes
import app.store.list.ItemViewHolder
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData
import app.work.rx.initAndDispose
import com.milerix.app.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate

/**
 * The training minutes of one day; a negative value means they have not been loaded yet.
 */
class ItemDayJournalModel(var current: Int = -1) : ViewModelState {
    override fun toString(): String = "ItemDayJournalModel(current=$current)"
}

/** Passes values of zero or more. */
object NonNegativePredicate : Predicate<Int> {
    override fun test(t: Int): Boolean = t >= 0
}

/**
 * Shows the day's training minutes in the journal row once they are loaded.
 */
class ProgressItemBinder(
    val view: View,
    viewModel: JournalItemViewModel,
    holder: ItemViewHolder
) : (ViewModelBinder<ViewModelState>) -> Unit {
    override fun invoke(binder: ViewModelBinder<ViewModelState>) {
        binder.bindData({ (it as ItemDayJournalModel).current }, {
            view.findViewById<TextView>(R.id.journal).text = "$it " + getStringRes(R.string.minutes)
        }, NonNegativeFilter)
    }
}

/** The milliseconds a SetLongValue carries. */
val SetLongValue.v: Long
    get() = value

/** The ymd date of the updated journal. */
val JournalUpdated.id: Int
    get() = date

/**
 * Binds a calendar cell; its state is always a GithubItemState.
 */
@Suppress("UNCHECKED_CAST")
internal fun GithubItemViewModel.initAndDispose(
    disposables: CompositeDisposable,
    init: ViewModelBinder<GithubItemState>.() -> Unit
) = (this as StatePresenter<GithubItemState>).initAndDispose(disposables, init)
