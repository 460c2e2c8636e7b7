package app.chat.ui

import app.feed.list.BaseListFragment
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.theme.Theme
import app.work.rx.bindData
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

/**
 * The fragment's list view.
 */
val BaseListFragment<*>.recyclerView: RecyclerView
    get() = getRecyclerView()

/**
 * The message list presenter of the chat.
 */
val ChatFragment.messageListViewModel
    get() = getRootModel()

/**
 * The message input is drawn on the divider colour, as other input fields are.
 */
val Theme.deepSecondaryColor: Int
    get() = dividerColor

/**
 * bindData for a getter that reads the presenter's concrete state S, such as the ListModel of a
 * list presenter.
 */
@Suppress("UNCHECKED_CAST")
fun <M : ViewModelState, S : M, T> ViewModelBinder<M>.bindData(getter: (S) -> T, action: (T) -> Unit,
                                                                transform: ((Observable<T>) -> Observable<T>)?) =
        bindData(getter as (M) -> T, action, transform)
