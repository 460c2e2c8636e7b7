/*
 * Maps a DeleteIndex event to a view action: an ObservableWrapper holding a one-element list with
 * that event's index.
 */
package com.milerix.app.ui.competition

import app.event.DeleteIndex
import app.store2.ViewAction
import app.store.list.ObservableWrapper
import io.reactivex.functions.Function

object DeleteIndexMapper : Function<DeleteIndex, ViewAction> {
    override fun apply(t: DeleteIndex): ViewAction {
        return ObservableWrapper(listOf(t.index))
    }
}
