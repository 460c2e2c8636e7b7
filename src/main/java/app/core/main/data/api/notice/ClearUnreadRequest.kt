package app.core.main.data.api.notice

import app.event.UnreadChanged
import app.flow.documentRef
import app.flow.updateDocumentData
import app.following.model.ClearUnreadModel
import app.migration.SessionManager
import app.request.CacheBackedRequest
import io.reactivex.Observable

/**
 * Sets the like, comment and mention unread counters of the signed-in user's statuses document
 * back to 0, and the app's own counts with them. Emits nothing when no user is signed in.
 */
class ClearUnreadRequest : CacheBackedRequest<Unit>() {

    override fun action(): Observable<Unit> {
        val userId = SessionManager.userId ?: return Observable.empty()
        return documentRef("statuses").document(userId).updateDocumentData(ClearUnreadModel().toMap(null))
    }

    /** Once cleared, the counts read here are 0 and the Me tab's unread badge goes. */
    override fun itemsOf(it: Unit): List<Any> {
        SessionManager.userStatus?.apply { like_unread = 0; comment_unread = 0; mention_unread = 0 }
        return listOf(UnreadChanged(0))
    }
}
