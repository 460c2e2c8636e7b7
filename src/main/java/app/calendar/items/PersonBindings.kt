package app.calendar.items

import android.view.View
import app.migration.UserCache
import app.store2.StatePresenter
import app.store2.ViewModelBinder
import app.store2.ViewModelState
import app.work.rx.bindData
import app.work.rx.initAndDispose
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Binds a part of the avatar row's state, an ItemPersonAvatarModel, to an action run on that part.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ViewModelBinder<ViewModelState>.bindData(
    getter: (ItemPersonAvatarModel) -> T,
    action: T.() -> Unit,
    transform: ((Observable<T>) -> Observable<T>)?
) = (this as ViewModelBinder<ItemPersonAvatarModel>).bindData(getter, { it.action() }, transform)

/**
 * Styles a user info row, its theme subscription held in the given disposables.
 */
internal fun UserCache.applyTextStyle(transitionRoot: View, disposables: CompositeDisposable) =
    applyTextStyle(transitionRoot, disposer = disposables)

/**
 * A scroll of the calendar to the last week: journals is the list position, weeks the column count.
 */
internal fun MonthScrollRunnable(journals: Int, weeks: Int, owner: MonthLayoutResizer) =
    MonthScrollRunnable(owner, position = journals, offset = weeks)

/**
 * Binds the today row; its state is always an ItemTodayModel.
 */
@Suppress("UNCHECKED_CAST")
internal fun TodayViewModel.initAndDispose(
    disposables: CompositeDisposable,
    init: ViewModelBinder<ItemTodayModel>.() -> Unit
) = (this as StatePresenter<ItemTodayModel>).initAndDispose(disposables, init)

/** The day list of the calendar, whose state is a ListModel. */
@Suppress("UNCHECKED_CAST")
internal val JournalCalendarController.listViewModel: StatePresenter<app.store.list.ListModel>
    get() = dataSource as StatePresenter<app.store.list.ListModel>

/** The day list of the calendar. */
internal val JournalCalendarController.itemsViewModel: app.feed.list.PagedListModel<app.items.GithubItemState>
    get() = dataSource

/**
 * Binds the calendar row; its state is always a MonthList.
 */
@Suppress("UNCHECKED_CAST")
internal fun JournalCalendarController.initAndDispose(
    disposables: CompositeDisposable,
    init: ViewModelBinder<MonthList>.() -> Unit
) = (this as StatePresenter<MonthList>).initAndDispose(disposables, init)
