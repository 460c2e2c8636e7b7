package app.algorithm.item

import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.sync.UpgradeSessionRequest
import app.event.ContextAction
import app.glide.composeLoadingWithContext
import app.puzzle.model.AlgorithmSessionModel
import app.store.list.ItemViewModel
import app.store2.Mutation
import app.store2.ViewAction
import io.reactivex.Observable

/**
 * A shared algorithm session as a list row. A ContextAction downloads the session, or its newer
 * version, and the row's status is then read again from the local copy.
 */
class ImportSessionViewModel(val session: AlgorithmSessionModel) : ItemViewModel<ImportSessionModel>() {

    override val state = ImportSessionModel(session.id, session.user_id, session.puzzle, session.name,
            session.count, session.is_public, localStatus())

    /**
     * Compares the local copy's versionCode with the remote version_code, e.g. local 3 against
     * remote 5 gives 2.
     */
    fun localStatus(): Int {
        val local = AlgorithmSessionDao.findById(session.id)
        return if (local == null) 1 else if (local.versionCode < session.version_code) 2 else 0
    }

    override fun mutate(event: ViewAction): Observable<Mutation> = when (event) {
        is ContextAction -> UpgradeSessionRequest(event.context, session.id).execute()
                .composeLoadingWithContext(event.context)
                .map<Mutation> { StatusChanged(localStatus()) }
        else -> super.mutate(event)
    }

    override fun applyMutation(model: ImportSessionModel, mutation: Mutation): ImportSessionModel {
        if (mutation is StatusChanged) {
            model.status = mutation.status
        }
        return model
    }

    class StatusChanged(val status: Int) : Mutation
}
