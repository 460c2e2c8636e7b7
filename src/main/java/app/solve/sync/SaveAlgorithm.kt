/*
 * Used as an RxJava Function. Each AlgorithmData passed in gets status 0 and is put into the given
 * box. It is then mapped to an AlgorithmModel and written to the algorithms collection under its
 * sid, with its local created millis sent as a Timestamp. SyncDataModel(algorithm = 1) is emitted
 * at once, without waiting for the write.
 */
package app.solve.sync

import app.puzzle.model.AlgorithmModel
import app.flow.AppConfig
import app.flow.documentRef
import app.flow.disposedBy
import app.migration.SessionManager
import com.milerix.app.box.AlgorithmData
import com.google.firebase.Timestamp
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Date

// Marks the algorithm as submitted locally and uploads it to the remote store
class SaveAlgorithm(
  private val box: Box<AlgorithmData>
) : Function<AlgorithmData, Observable<SyncDataModel>> {
  override fun apply(t: AlgorithmData): Observable<SyncDataModel> {
    t.status = 0
    box.put(t)

    // Remote Algorithm
    val algorithmModel = t.run {
      // AppConfig.service must be non-null here, or the !! throws before anything is sent.
      AlgorithmModel(
          this.sid,
          this.sessionId,
          this.caseId,
          AppConfig.service!!.id,
          this.algorithm,
          this.serialization,
          this.allowDelete,
          this.remark,
          this.deleted,
          0,
          this.tags,
          this.notes,
          this.importId.isNotEmpty(),
          this.importId
      )
    }

    // Generate a remote creation time
    val fields = algorithmModel.toMap("created" to Timestamp(Date(t.created)))
    documentRef("algorithms").document(t.sid).set(fields)
    Observable.just(Unit)
        .subscribe()
        .disposedBy(SessionManager.disposables)

    return Observable.just(SyncDataModel(algorithm = 1))
  }
}
