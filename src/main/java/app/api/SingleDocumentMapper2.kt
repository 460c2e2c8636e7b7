/*
 * Reads one Firestore document into a SyncModel and wraps it in an Observable. It emits
 * AppException.NotFoundException when the document is missing, has no data or decodes to null.
 */
package app.api

import app.billing.state.AppException
import app.following.model.SyncModel
import app.flow.ensureServerSnapshot
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot

object SingleDocumentMapper2 : io.reactivex.functions.Function<DocumentSnapshot, io.reactivex.Observable<SyncModel>> {
    override fun apply(snapshot: DocumentSnapshot): io.reactivex.Observable<SyncModel> {

        // This runs before the data is read, so its check applies to every snapshot, including
        // missing ones.
        snapshot.ensureServerSnapshot()
        val map = snapshot.data
        val typedResponse = if (map != null && snapshot.exists()) {
            val json = CommonHelpers.putAndConvert(snapshot, map, "id", map)
            GsonHolder.gson.fromJson(json, SyncModel::class.java)
        } else null
        return typedResponse?.let { model ->
            io.reactivex.Observable.just(model)
        } ?: io.reactivex.Observable.error(AppException.NotFoundException)
    }
}
