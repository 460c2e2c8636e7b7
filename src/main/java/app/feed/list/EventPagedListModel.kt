package app.feed.list

import app.store2.ViewAction
import io.reactivex.Observable

/**
 * A paged list whose view actions pass through transformEvent, for lists that add their own
 * actions to them. Kept apart from PagedListModel so that list stores with a transformEvent over
 * other event types don't clash with it.
 */
abstract class EventPagedListModel<T>(useHeader: Boolean = true) : PagedListModel<T>(useHeader) {

    open fun transformEvent(event: Observable<ViewAction>): Observable<ViewAction> = event
}
