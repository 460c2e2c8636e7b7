/*
 * Appends the loader's competitionId to the chosen session's competitions and sends that change
 * through ModifySessionCompetition. The subscription is kept in SessionManager's shared
 * disposables.
 */
package app.competition.item

import app.migration.SessionManager
import app.session.requests.ModifySessionCompetition
import com.milerix.app.box.Session
import io.reactivex.functions.Consumer

class CompetitionSessionSaver(private val loader: ChooseSessionOrFetch): Consumer<Any> {

  override fun accept(item: Any) {
    val session = item as Session
    val sessionId = session.sid
    val map = mapOf(sessionId to (session.competitions + listOf(loader.competitionId)))
    val disposable = ModifySessionCompetition(map).request().subscribe()
    SessionManager.disposables.add(disposable)
  }
}
