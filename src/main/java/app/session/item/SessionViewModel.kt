/*
 * Keeps one session row's state: the initial title and solve count are loaded from the stores at
 * construction, and later title changes arrive as SetContent mutations. mutations merges incoming
 * mutations with SessionChanged events for this row's id, each turned into a fresh read of the
 * stored title, and reduce applies SetContent to the model.
 */
package app.session.item

import com.milerix.app.box.Session
import app.algorithm.dao.SolveStore
import app.box.SessionRepository
import app.box.meta.SessionInfo
import app.box.meta.SolveInfo
import app.box.meta.StoreManager
import app.event.SessionChanged
import app.event.SetContent
import app.flow.toObservable
import app.store2.ViewModelState
import app.store2.Mutation
import app.store.list.ItemViewModel
import io.reactivex.Observable

class SessionViewModel(session: Session) : ItemViewModel<ViewModelState>() {

    override val state: ItemSessionModel

    init {
        val sessionId = session.sid
        val title = session.title

        // counts the solves stored for this session
        val builder = SolveStore.box.query()
        builder.equal(SolveInfo.sessionId, sessionId)
        builder.equal(SolveInfo.deleted, false)

        val query = builder.build()

        val count = query.f()

        // Built once here; no mutation handled in this class refreshes count afterwards.
        state = ItemSessionModel(sessionId, title, count.toInt(),
                session.puzzle, session.trainingType)

    }

    /**
     * Only SetContent changes anything; the model is updated in place and the same instance is
     * returned for every mutation.
     */
    override fun reduce(state: ViewModelState, mutation: Mutation): ViewModelState {

        val model = state as ItemSessionModel

        when(mutation) {
            is SetContent -> model.title = mutation.content
        }

        return model

    }

    override fun mutations(mutation: Observable<Mutation>): Observable<Mutation> {

        // reloads the stored title whenever this session changes
        val merge = Observable.merge<Mutation>(mutation,
                toObservable(SessionChanged::class.java)
                        .filter {it.session.sid == (currentState as ItemSessionModel).id}
                        .map {
                            val id = (currentState as ItemSessionModel).id
                            val builder = StoreManager.openStore<Session>(SessionRepository.context, swipe = true)
                            builder.equal(SessionInfo.sid, id)
                            builder.equal(SessionInfo.deleted, false)
                            val query = builder.build()
                            val session = query.findFirst()
                            // A session that is missing or marked deleted gives an empty title
                            // instead of null.
                            val s = session?.title ?: ""
                            SetContent(s)
                        }
        )

        return merge

    }


}
