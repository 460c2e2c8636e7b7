/*
 * Creates a new session. The title is validated, loadSession supplies an algorithm session id, and
 * a Session is written to the user's local store under a freshly generated id. For paid users the
 * same data is also sent to the remote sessions collection without waiting for it. The local
 * Session is emitted either way. itemsOf posts SessionAdded and may add SelectedSessionChanged,
 * while getState reports the fixed type.
 */
package app.solve.sync

import android.content.Context
import app.cube.cmll.loadSession
import app.api.SessionsCollectionRef
import app.box.meta.SessionInfo as Session_
import app.box.meta.StoreManager
import app.event.InputRange
import app.event.SelectedSessionChanged
import app.event.SessionAdded
import app.event.TextValidator
import app.flow.setDataWithRef
import app.flow.postEvent
import app.flow.getStringRes
import app.glide.composeLoadingWithContext
import app.glide.updateWithQuery
import app.migration.UserService
import app.model.solve.SessionModel
import app.request.CacheBackedRequest
import app.storage.IdGenerator
import com.milerix.app.R
import com.milerix.app.box.Session
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

class CreateSession(
  private val context: Context,
  private val title: String,
  private val category: Int,
  private val variant: Int,
  private val publicFlag: Boolean,
  private val includeItem: Boolean,
  private val item: String,
  private val goal: Int = 0
) : CacheBackedRequest<Session>() {

  /**
   * Fixed value that getState reports.
   */
  private val type = 2

  override fun action(): Observable<Session> {
    // The id is made once, before the chain, so the local row and the remote document share it.
    val sessionId = IdGenerator.newId()
    // A title outside 1 to 24 characters fails here, and the later steps never run.
    return TextValidator.validate(title, InputRange(getStringRes(R.string.session_name), 1, 24), 2)
        .flatMap { loadSession(context, variant).composeLoadingWithContext(context) }
        .flatMap { algorithmSessionId ->
          // Save the session locally
          val box = StoreManager.openStore(UserService.userId, true).boxFor<Session>()
          val session = box.updateWithQuery(Session(), Session_.sid, sessionId) {
            this.title = this@CreateSession.title
            this.puzzle = category
            this.trainingType = variant
            this.algorithmSessionId = algorithmSessionId
            this.playground = publicFlag
            this.platform = goal
            // Status is 0 when paid sync is enabled and -2 otherwise.
            status = if (UserService.checkPaidEnabled()) 0 else -2
            // An empty item gives an empty list, and item "x" gives ["x"].
            competitions = listOf(item).filter { it.isNotEmpty() }
          }
          // Upload the new session for VIP users
          if (UserService.checkPaidEnabled()) {
            SessionModel(
                sessionId,
                title,
                category,
                variant,
                publicFlag,
                false,
                algorithmSessionId,
                "",
                emptyList(),
                goal,
                competitions = if (item.isNotEmpty()) listOf(item) else emptyList()
            ).setDataWithRef(SessionsCollectionRef)
                .subscribe()
          }
          // The local session is emitted at once, whatever happens to the upload.
          Observable.just(session)
        }
  }

  override fun itemsOf(data: Session): List<Any> {
    postEvent(SessionAdded(data.sid))
    // SessionAdded is posted in every case, but SelectedSessionChanged is returned only when
    // includeItem is true.
    return if (includeItem) listOf(SelectedSessionChanged(data)) else emptyList()
  }

  override fun getState(): Int = type
}
