/*
 * Saves imported sessions and their solves into the local ObjectBox store and, for paid users,
 * uploads them to remote collections. This runs only after an ImportSolveRequest for the puzzle id
 * has emitted. If the user's status already lists that puzzle id as imported, an error is emitted
 * instead. Every local write happens synchronously inside flatMap. Remote uploads are started with
 * their own subscribe calls and are not awaited. itemsOf then turns the finished import into
 * refresh events.
 */
package app.importer

import app.algorithm.dao.SolveStore
import app.api.ImportSolveRequest
import app.api.SessionsCollectionRef
import app.api.SolvesCollectionRef2
import app.billing.state.AppException.MessageException
import app.model.solve.SessionModel
import app.model.solve.SolveModel
import app.box.meta.SessionInfo
import app.box.meta.SolveInfo
import app.chart.bar.SessionStatisticsKey
import app.event.Idle2
import app.event.Reset3
import app.event.UpdateAllSimpleSolves
import app.flow.applyHttpSchedulers
import app.flow.callAny
import app.flow.catchErrorWithRetry
import app.flow.getStringRes
import app.flow.setDataWithRef
import app.migration.SessionManager
import app.model.ImportSession
import app.request.CacheBackedRequest
import app.store.updateWithQuery
import com.milerix.app.R
import com.milerix.app.box.Session
import com.milerix.app.box.Solve
import io.objectbox.kotlin.boxFor
import io.reactivex.Observable

class SolveUploader(val sessions: List<ImportSession>, val puzzleId: Int, val platformId: Int) : CacheBackedRequest<Unit>() {

    override fun getState(): Int = 2

    override fun createObservable(): Observable<Unit> {
        return when {
            // A missing user status counts as not yet imported: the ?. chain yields null, and null
            // == true is false.
            SessionManager.userStatus?.imported?.contains(puzzleId) == true -> {
                Observable.error(MessageException(getStringRes(R.string.import_once)))
            }
            else -> {
                // The local writes below run only once this request emits. If it errors, nothing
                // is stored.
                ImportSolveRequest(puzzleId).callAny()
                    .flatMap({
                        sessions
                            .forEach { session ->
                                // 转存分组
                                val stored =
                                    SessionManager.store.boxFor<Session>().updateWithQuery(Session(), SessionInfo.sid, session.id) {
                                        // The write is keyed through SessionInfo.sid by the import
                                        // id. For groups found during import that id is the stored
                                        // record's sid; new groups carry a freshly generated
                                        // remote id.
                                        title = session.name
                                        puzzle = session.puzzleType
                                        created = session.created
                                        trainingType = session.puzzleType
                                        algorithmSessionId = ""
                                        isPlayground = false

                                        // Platform is set only for sessions not from the app; app
                                        // sessions leave the field as the record passed to the
                                        // block has it.
                                        if (!session.isApp) {
                                            platform = puzzleId
                                        }

                                        // Unpaid users get status -2 and paid users 0; the solves
                                        // below use the same pair.
                                        status = if (!SessionManager.isPaid) -2 else 0
                                        competitions = emptyList()
                                    }

                                // 上传分组
                                if (!session.isApp && SessionManager.isPaid) {
                                    val item = ""
                                    val items = if (item.isNotEmpty()) listOf(item) else emptyList()
                                    // The arguments come from the record just written, so the
                                    // remote copy matches the local one.
                                    SessionModel(
                                        stored.sid,
                                        stored.title,
                                        stored.puzzle,
                                        stored.trainingType,
                                        stored.isPlayground,
                                        false,
                                        "",
                                        item,
                                        emptyList(),
                                        puzzleId,
                                        items = items
                                    )
                                        .setDataWithRef(SessionsCollectionRef)
                                        .subscribe()
                                }

                                // 转存成绩
                                session.solves.forEach { importSolve ->
                                    val solve = SessionManager.store.boxFor<Solve>().updateWithQuery(Solve(), SolveInfo.sid, importSolve.id) {
                                        // Each solve is linked through session.id, the same id the
                                        // session was written under above.
                                        sessionId = session.id
                                        scramble = importSolve.scramble
                                        penalty = importSolve.penalty
                                        time = importSolve.time
                                        created = importSolve.created
                                        remark = importSolve.remark
                                        tags = emptyList()
                                        // The importers match stored solves by source when
                                        // flagging duplicates, so this value decides which later
                                        // imports treat these solves as already present.
                                        source = platformId
                                        algorithmCaseId = ""
                                        status = if (SessionManager.isPaid) 0 else -2
                                    }

                                    // The solve is put into the store a second time only when
                                    // SolveStore.applyJournal returns true.
                                    if (SolveStore.applyJournal(solve)) {
                                        SessionManager.store.boxFor<Solve>().put(solve)
                                    }

                                    if (SessionManager.isPaid) {
                                        // For paid users each solve is uploaded through
                                        // catchErrorWithRetry(true). Its Disposable is added to
                                        // SessionManager.disposables, so it can be disposed
                                        // outside this request.
                                        val disposable = SolveModel(
                                            solve.sid,
                                            solve.sessionId,
                                            solve.time,
                                            solve.scramble,
                                            solve.penalty,
                                            solve.source,
                                            solve.algorithmCaseId,
                                            solve.remark,
                                            solve.tags,
                                            ""
                                        )
                                            .setDataWithRef(SolvesCollectionRef2)
                                            .catchErrorWithRetry(true)
                                            .subscribe()
                                        SessionManager.disposables.add(disposable)
                                    }
                                }
                            }
                        // A single Unit is emitted after all sessions are processed. The false and
                        // Int.MAX_VALUE arguments are flatMap's delayErrors flag and
                        // maxConcurrency.
                        Observable.just(Unit)
                    }, false, Int.MAX_VALUE)
                    .applyHttpSchedulers()
            }
        }
    }

    /**
     * Only app sessions produce an UpdateAllSimpleSolves event for their statistics key, and
     * Reset3 and Idle2 are always appended last. One app session plus one non-app session gives
     * three items.
     */
    override fun itemsOf(data: Unit): List<Any> {
        return sessions
            .mapNotNull {
                when (it.isApp) {
                    true -> UpdateAllSimpleSolves(SessionStatisticsKey(it.id))
                    false -> null
                }
            }
            .plus(Reset3)
            .plus(Idle2)
    }
}
