/*
 * Records a solve. The session must exist, and the Solve is written locally under the given id or
 * a new one. Paid users also send it to the remote solves collection in the background. itemsOf
 * turns the stored Solve into a SolveAdded event and a StatisticsSolveAdded event whose record
 * depends on the penalty. It adds a JournalUpdated event when the solve carries a journal amount.
 */
package app.solve.sync

import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.SessionStore
import app.algorithm.dao.SolveStore
import app.api.SolvesCollectionRef2
import app.box.meta.SolveInfo as Solve_
import app.chart.bar.SolveRecord
import app.chart.bar.SolveTime
import app.event.JournalUpdated
import app.event.SolveAdded
import app.event.StatisticsSolveAdded
import app.flow.setDataWithRef
import app.flow.catchErrorWithRetry
import app.flow.disposedBy
import app.glide.updateWithQuery
import app.migration.UserService
import app.model.solve.SolveModel
import app.request.CacheBackedRequest
import app.storage.IdGenerator
import com.milerix.app.box.Solve
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

class SaveSolve(
  private val solveId: String?,
  private val sessionId: String,
  private val timestamp: Long,
  private val scramble: String,
  private val moveCount: Int,
  private val rating: Int,
  private val algorithmCaseId: String,
  private val remark: String,
  private val tags: List<String>
) : CacheBackedRequest<Solve>() {

  override fun action(): Observable<Solve> {
    val session = SessionStore.findById(sessionId)
    // A missing session, or a scramble containing "cramb", ends the request with no emission.
    if (session == null || scramble.contains("cramb")) {
      return Observable.empty()
    }

    // Update local
    val id = solveId ?: IdGenerator.newId()
    val solve = UserService.store.boxFor<Solve>().updateWithQuery(Solve(), Solve_.sid, id) {
      this.sessionId = this@SaveSolve.sessionId
      this.scramble = this@SaveSolve.scramble
      // moveCount is stored as penalty and rating as source; itemsOf reads penalty back to pick
      // the statistics record.
      this.penalty = this@SaveSolve.moveCount
      this.time = this@SaveSolve.timestamp
      this.remark = this@SaveSolve.remark
      this.tags = this@SaveSolve.tags
      this.source = this@SaveSolve.rating
      this.algorithmCaseId = this@SaveSolve.algorithmCaseId
      // Status is 0 when paid sync is enabled and -2 otherwise.
      status = if (UserService.checkPaidEnabled()) 0 else -2
    }
    // When SolveStore.applyJournal returns true, the solve is put again, so the box holds it as it
    // stands after that call.
    if (SolveStore.applyJournal(solve)) {
      UserService.store.boxFor<Solve>().put(solve)
    }

    // Update remote
    if (UserService.checkPaidEnabled()) {
      val releIdTask = SolveModel(
          id = id,
          sessionId = sessionId,
          time = timestamp,
          scramble = scramble,
          penalty = moveCount,
          source = rating,
          algorithmCaseId = algorithmCaseId,
          remark = remark,
          tags = tags,
          solutions = ""
      ).setDataWithRef(SolvesCollectionRef2)
      // The upload runs apart from the returned Observable and is held by userDisposables.
      releIdTask.catchErrorWithRetry(true)
          .subscribe()
          .disposedBy(UserService.userDisposables)
    }
    return Observable.just(solve)
  }

  override fun itemsOf(solve: Solve): List<Any> {
    // The case is only looked up for a non-empty id. When it is not found, both events get an empty
    // case id.
    val algCase = if (algorithmCaseId.isNotEmpty()) {
      AlgorithmCaseDao.findByIdIfNotEmpty(algorithmCaseId)
    } else null

    // Session id and case come from the request's own fields, not from the stored solve.
    return listOf(
        SolveAdded(
            sessionId = sessionId,
            caseId = algCase?.sid ?: "",
            solve = solve
        ),
        StatisticsSolveAdded(
            sessionId = sessionId,
            caseId = algCase?.sid ?: "",
            solve = when (solve.penalty) {
              // Penalty 0 gives a timed, unpenalized record; with time 12000 the record holds
              // millis 12000 and penalized false.
              0 -> {
                SolveRecord(
                    solveId = solve.sid,
                    timestamp = solve.created,
                    solveTime = SolveTime.Timed(
                        millis = solve.time,
                        penalized = false
                    )
                )
              }
              // Penalty 1 keeps the same time but marks it penalized.
              1 -> {
                SolveRecord(
                    solveId = solve.sid,
                    timestamp = solve.created,
                    solveTime = SolveTime.Timed(
                        millis = solve.time,
                        penalized = true
                    )
                )
              }
              else -> {
                // Any other penalty, such as 2, records the solve as Skipped, without its time.
                SolveRecord(
                    solveId = solve.sid,
                    timestamp = solve.created,
                    solveTime = SolveTime.Skipped
                )
              }
            }
        )
    ) + (if (solve.addJournal > 0) {
      // Appended only when addJournal is above zero, giving three events instead of two.
      listOf(JournalUpdated(solve.addJournal))
    } else emptyList())
  }

}
