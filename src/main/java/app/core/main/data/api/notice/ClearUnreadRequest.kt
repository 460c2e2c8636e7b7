package app.core.main.data.api.notice

import app.flow.documentRef
import app.flow.updateDocumentData
import app.following.model.ClearUnreadModel
import app.migration.SessionManager
import app.request.CacheBackedRequest
import io.reactivex.Observable

/**
 * Sets the like, comment and mention unread counters of the signed-in user's statuses document
 * back to 0. Emits nothing when no user is signed in.
 */
class ClearUnreadRequest : CacheBackedRequest<Unit>() {

    override fun action(): Observable<Unit> {
        val userId = SessionManager.userId ?: return Observable.empty()
        return documentRef("statuses").document(userId).updateDocumentData(ClearUnreadModel().toMap(null))
    }
}
