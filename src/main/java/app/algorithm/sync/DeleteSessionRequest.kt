/*
 * Deletes an algorithm session, first refusing while other non-deleted sessions still point at it.
 * When removeRemotely is set, the server request must emit before deleteLocal runs, so a failed
 * remote call leaves local data untouched. deleteLocal looks up the session, its groups, cases,
 * algorithm data and case statuses by session id and passes each to the matching bind call.
 * itemsOf then emits AlgorithmSessionDeleted, plus RemoteAlgorithmSessionDeleted and a decrement
 * of Setting.sessionCount for remote deletes.
 */
package app.algorithm.sync

import app.algorithm.dao.AlgorithmCaseDao
import app.algorithm.dao.AlgorithmCaseStatusInfo
import app.algorithm.dao.AlgorithmDataDao
import app.algorithm.dao.AlgorithmGroupDao
import app.algorithm.dao.AlgorithmSessionDao
import app.algorithm.dao.SessionStore
import app.api.RemoveAlgorithmSessionRequest
import app.billing.state.AppException
import app.box.meta.AlgorithmDataInfo
import app.box.meta.SessionInfo
import app.event.AlgorithmSessionDeleted
import app.event.RemoteAlgorithmSessionDeleted
import app.event.Setting
import app.flow.callAny
import app.flow.getStringRes
import app.request.CacheBackedRequest
import com.milerix.app.R
import io.objectbox.kotlin.query
import io.reactivex.Observable

class DeleteSessionRequest(
    val id: String,
    private val removeRemotely: Boolean
) : CacheBackedRequest<Unit>() {

    override fun getState() = 2

    /**
     * Blocks deletion while any non-deleted session has this id as algorithmSessionId; the error lists
     * their titles, one per line.
     */
    override fun action2(): Observable<Unit> {
        val subSessions = SessionStore.box.query {
            equal(SessionInfo.deleted, false)
            equal(SessionInfo.algorithmSessionId, id)
        }.find()
        if (subSessions.isNotEmpty()) {
            // Example: two blocking sessions titled A and B give the message text, then "  - A"
            // and "  - B" on their own lines.
            val cantDeleteReason = AppException.MessageException(
                "${getStringRes(R.string.session_contains_sub_sessions)}\n${
                    subSessions.joinToString(separator = "\n") { "  - ${it.title}" }
                }")
            return Observable.error(cantDeleteReason)
        }
        return if (removeRemotely) {
            RemoveAlgorithmSessionRequest(id).callAny().
            flatMap { deleteLocal() }
        } else {
            deleteLocal()
        }
    }

    fun deleteLocal(): Observable<Unit> {
        val session = AlgorithmSessionDao.findById(id)
        // A missing session is skipped, but its groups, cases, algorithms and statuses are still
        // processed.
        if (session != null) {
            AlgorithmSessionDao.bind(session)
        }
        val groups = AlgorithmGroupDao.findBySession(id)
        groups.forEach { AlgorithmGroupDao.bind(it) }
        val algorithmCases = AlgorithmCaseDao.findBySession(id)
        algorithmCases.forEach { AlgorithmCaseDao.bind(it) }
        val algorithms = AlgorithmDataDao.box.query { equal(AlgorithmDataInfo.sessionIdProperty, id) }
        algorithms.find().forEach { algorithm ->  AlgorithmDataDao.bind(algorithm) }
        val status = AlgorithmCaseStatusInfo.findBySession(id)
        status.forEach { AlgorithmCaseStatusInfo.bind(it) }
        return Observable.just(Unit)
    }

    override fun itemsOf(data: Unit): List<Any> {
        return if (removeRemotely) {
            val sessionCount = Setting.sessionCount
            // This is the same count that FetchUserSessions sets from its page of non-public
            // sessions; for example, 4 becomes 3.
            sessionCount.set(sessionCount.get() - 1)
            listOf(RemoteAlgorithmSessionDeleted(id), AlgorithmSessionDeleted(id))
        } else {
            listOf(AlgorithmSessionDeleted(id))
        }
    }
}
