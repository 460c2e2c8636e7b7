/*
 * Renames a stored session locally and, for paid users, pushes the new title to the user's remote
 * session document with retry. The updated Session is emitted, and itemsOf wraps it in
 * SessionChanged.
 */
package app.solve.sync

import app.algorithm.dao.SessionStore
import app.api.UserSessionDocLookup
import app.box.meta.StoreManager
import app.event.SessionChanged
import app.flow.catchErrorWithRetry
import app.flow.disposedBy
import app.flow.updateDataForUser
import app.glide.canSync
import app.migration.UserService
import app.model.solve.ModifySessionTitleModel
import app.request.CacheBackedRequest
import com.milerix.app.box.Session
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

class RenameSession(
  private val sessionId: String,
  private val title: String
) : CacheBackedRequest<Session>() {

  override fun action(): Observable<Session> {
    val session = SessionStore.findById(sessionId)
    // The request emits nothing when the session is missing, the title is unchanged or the new
    // title is empty.
    if (session == null || session.title == title || title.isEmpty()) {
      return Observable.empty()
    }
    // Update remote
    val uploader = updateDataForUser(ModifySessionTitleModel(title),
        ref = UserSessionDocLookup(sessionId)
    )

    if (!UserService.checkPaidEnabled()) {
      // Unpaid users get status -1 only when canSync is true; otherwise their status is kept.
      if (session.canSync()) {
        session.status = -1
      }
    } else {
      session.status = 0
    }
    session.updated = System.currentTimeMillis() // refresh update time
    session.title = title
    StoreManager.openStore(UserService.userId, true).boxFor<Session>().put(session)

    if (UserService.checkPaidEnabled()) {
      uploader.catchErrorWithRetry()
          .subscribe()
          .disposedBy(UserService.userDisposables)
    }
    return Observable.just(session)
  }

  override fun itemsOf(data: Session): List<Any> {
    return listOf(SessionChanged(data))
  }

}
