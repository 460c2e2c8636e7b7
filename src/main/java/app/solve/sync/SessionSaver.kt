/*
 * Saves one session for sync: marks it status 0, stores it locally, then subscribes a remote write
 * of its fields to the user's sessions collection under its sid and returns at once. The
 * SyncDataModel(session = 1) is emitted without waiting for that write, so it counts an attempt,
 * not a confirmed upload.
 */
package app.solve.sync

import com.milerix.app.box.Session
import com.google.firebase.Timestamp
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.migration.SessionManager
import app.flow.AppConfig
import app.flow.reflectFields
import app.flow.documentRef
import app.flow.catchErrorWithRetry
import app.model.solve.SessionModel
import java.util.Date

class SessionSaver(val sessionBox: Box<Session>) : Function<Session, Observable<SyncDataModel>> {
    override fun apply(it: Session): Observable<SyncDataModel> {
        it.status = 0

        sessionBox.put(it)

        val id = it.sid
        // reflectFields is given created as a Timestamp built from the stored millis value.
        val sessionModel = reflectFields(SessionModel(
            id,
            title = it.title,
            puzzle = it.puzzle,
            trainingType = it.trainingType,
            playground = it.playground,
            algorithmSessionId = it.algorithmSessionId,
            sessionDescription = it.remark,
            cases = emptyList(),
            platform = it.platform,
            extra = it.extra,
            competitions = it.competitions,
            deleted = it.deleted
        ), "created" to Timestamp(Date(it.created)))

        // AppConfig.service must be non-null here, or !! throws after the local put has already
        // happened.
        val write = documentRef("user_data")
            .document(AppConfig.service!!.id)
            .collection("sessions")
            .document(id)
            .set(sessionModel)

        val disposable = Observable.create(RemoteWriteSource(write)).catchErrorWithRetry(false).subscribe()
        SessionManager.disposables.add(disposable)

        return Observable.just(SyncDataModel(session = 1))
    }

}
