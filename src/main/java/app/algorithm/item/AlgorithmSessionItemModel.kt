/*
 * Builds one SessionSummaryModel from either a stored AlgorithmSession or an
 * AlgorithmSessionModel, and returns that same object as both the initial model and the state.
 */
package app.algorithm.item

import app.puzzle.model.AlgorithmSessionModel
import app.store.list.ItemViewModel
import app.store2.ViewModelState
import com.milerix.app.box.AlgorithmSession

class AlgorithmSessionItemModel : ItemViewModel<SessionSummaryModel> {

    constructor(session: AlgorithmSession) {
        data = SessionSummaryModel(session.key, session.userId, session.puzzle, session.name, session.count,
                session.versionCode, session.isPublic, session.created, session.updated)
    }

    constructor(session: AlgorithmSessionModel) {
        // The arguments are positional and must keep the same order as in the other constructor;
        // created and updated become numbers through toDate().time.
        data = SessionSummaryModel(session.id, session.user_id, session.puzzle, session.name, session.count,
                session.version_code, session.is_public, session.created.toDate().time, session
                .updated.toDate().time)
    }

    val data: SessionSummaryModel

    override fun initialModel(): SessionSummaryModel = data

    /** The row's session, as the row's menu reads it. */
    override val state: SessionSummaryModel get() = data
}
