/*
 * Runs the join flow when invoked. It stops users whose status forbids joining, and stops if the
 * competition info already marks this item. Otherwise it obtains a session id, then chains content
 * mapping, scramble fetching and the activity launch.
 */
package app.competition.item

import android.content.Context
import app.algorithm.dao.CompetitionInfo
import app.algorithm.dao.SessionStore
import app.flow.getStringRes
import app.flow.postEvent
import app.migration.SessionManager
import app.storage.FailedToast
import com.afollestad.materialdialogs.MaterialDialog
import com.milerix.app.R
import io.reactivex.Observable

class JoinCompetitionAction(
    val context: Context,
    val competitionId: String,
    val sessionId: String,
    val forced: Boolean
) : ((String) -> Unit) {

  override fun invoke(value: String) {
    val userStatus = SessionManager.userStatus
    // A null userStatus does not block joining; only an explicit false shows the dialog.
    if (userStatus?.joinCompetition == false) {
      val dialog = MaterialDialog(context)
      dialog.title(R.string.tips)
      dialog.message(R.string.you_cant_join_competition)
      dialog.positiveButton(click = NoOpDialogAction)
      dialog.show()
      return
    }
    val info = CompetitionInfo.findById(competitionId)
    // getItemValue returning -1 is treated as already participated.
    if (CompetitionInfo.getItemValue(info, sessionId) == -1) {
      postEvent(FailedToast(getStringRes(R.string.you_participated_competition)))
      return
    }
    val session = SessionStore.findByItem(sessionId)
    // A stored session for the item goes through JoinSessionEmitter. Otherwise a confirm dialog
    // leads to ChooseSessionOrFetch, which receives sessionId as its competition id.
    val source: Observable<*> = if (session != null) {
      Observable.create(JoinSessionEmitter(context, session, sessionId))
    } else {
      Observable.create<Unit>(ConfirmDialogEmitter(context)).flatMap(ChooseSessionOrFetch(sessionId, context))
    }
    source.map(SessionItemMapper(this)).flatMap(ItemScrambleFetcher(this)).subscribe(CompetitionLauncher(this))
  }
}
