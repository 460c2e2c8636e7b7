/*
 * Saves one solve for sync: sets status 0, puts it in the local box, then subscribes a remote
 * write to the user's solves collection under its sid without waiting for it. Its
 * SyncDataModel(solve = 1) is emitted straight away, whatever the write's outcome.
 */
package app.solve.sync

import com.milerix.app.box.Solve
import com.google.firebase.Timestamp
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.migration.SessionManager
import app.flow.AppConfig
import app.flow.reflectFields
import app.flow.documentRef
import app.flow.catchErrorWithRetry
import app.model.solve.SolveModel
import java.util.Date

class SolveSaver(val solveBox: Box<Solve>) : Function<Solve, Observable<SyncDataModel>> {
    override fun apply(it: Solve): Observable<SyncDataModel> {
        it.status = 0

        solveBox.put(it)

        val id = it.sid
        // deleted is sent as false for every solve; created goes as a Timestamp built from its
        // millis.
        val solveModel = reflectFields(SolveModel(
            id,
            sessionId = it.sessionId,
            time = it.time,
            scramble = it.scramble,
            penalty = it.penalty,
            source = it.source,
            algorithmCaseId = it.algorithmCaseId,
            remark = it.remark,
            tags = it.tags,
            solutions = it.solutions,
            isArchive = it.isArchive,
            extra = it.extra,
            locationTag = it.locationTag,
            deleted = false
        ), "created" to Timestamp(Date(it.created)))

        // Throws on !! when AppConfig.service is null, after the local put has already happened.
        val write = documentRef("user_data")
            .document(AppConfig.service!!.id)
            .collection("solves")
            .document(id)
            .set(solveModel)

        val disposable = Observable.create(RemoteWriteSource(write)).catchErrorWithRetry(false).subscribe()
        SessionManager.disposables.add(disposable)

        return Observable.just(SyncDataModel(solve = 1))
    }

}
