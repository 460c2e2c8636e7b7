/*
 * Defines a text item for a puzzle type whose value comes from choosing a session. It queries the
 * non-deleted sessions for the puzzle's index and lists them for picking. If none exist, it
 * prompts the user to add one. Either path yields a SetIdAndValue mutation.
 */
package app.session.tags

import android.content.Context
import app.dialog.AddSessionDialog
import app.algorithm.dao.SessionStore
import app.ui.items.TextItem
import app.box.meta.SessionInfo
import app.competition.model.CubeTypes.getCubeIndex
import app.competition.model.CubeTypes.getDisplayName
import app.store2.Mutation
import com.milerix.app.box.Session
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableCreate

class SessionTagFetcher(
    id: String,
    val item: String,
    value: String
) : TextItem(id, getDisplayName(item)!!, value, 1) {

     override fun observeEvents(context: Context): Observable<Mutation> {
        val sessionBox = SessionStore.box

        val query = sessionBox
            .query()
            .equal(SessionInfo.deleted, false)
            .equal(SessionInfo.puzzle, getCubeIndex(item).toLong())
            .build()

        val list: List<Session> = query.find()

        return if (!list.isEmpty()) {
            ObservableCreate(SessionListSource(context, list))
        }
        else {
             AddSessionDialog(context, item, getCubeIndex(item))
                .promptForSession()
                .map(SessionToTagMapper)
        }
    }
}
