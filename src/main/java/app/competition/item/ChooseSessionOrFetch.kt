/*
 * Maps any incoming value to a session stream for one competition. Sessions are looked up by the
 * cube index derived from competitionId. When some exist, the user picks one from a list dialog;
 * when none exist, the user is prompted to add one.
 */
package app.competition.item

import android.content.Context
import app.algorithm.dao.SessionStore
import app.competition.model.CubeTypes
import app.dialog.AddSessionDialog
import app.flow.listDialogObservable
import com.milerix.app.R
import io.reactivex.Observable
import io.reactivex.functions.Function
import unnamed.SessionMapper

class ChooseSessionOrFetch(val competitionId: String, val context: Context): Function<Any, Observable<*>> {
  override fun apply(item: Any): Observable<*> {
    val index = CubeTypes.getCubeIndex(competitionId)
    val sessions = SessionStore.findByCode(index)
    if (sessions.isNotEmpty()) {
      // SessionIndexMapper maps the dialog result back through sessions, and
      // CompetitionSessionSaver records this competition on that session before the value is
      // reduced to its key.
      return listDialogObservable(context, R.string.choose_competition_session, sessions.map {it.title})
          .map(SessionIndexMapper(sessions))
          .doOnNext(CompetitionSessionSaver(this))
          .map(SessionMapper.SESSION_KEY)
    } else {
      return AddSessionDialog(context, competitionId, index).promptForSession().map(SessionMapper.SESSION_KEY_ALT)
    }
  }
}
