/*
 * Maps one document snapshot to an observable SessionModel. It first checks the snapshot with
 * ensureServerSnapshot, then parses its data with Gson. A missing document turns into an error
 * instead of an item.
 */
package app.api

import app.billing.state.AppException.NotFoundException
import app.flow.ensureServerSnapshot
import app.model.solve.SessionModel
import app.remote.model.Model
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

object OptionalLikeMapper : Function<DocumentSnapshot, Observable<SessionModel>> {
    override fun apply(snapshot: DocumentSnapshot) =
        snapshot.run {
            // Called before data is read, so anything it throws stops the mapping before parsing.
            ensureServerSnapshot()
            val dataMap: Map<String, Any?>? = data
            val item: SessionModel? = run {
                if (dataMap == null || !exists()) null
                else GsonProvider.gson.fromJson(
                    CommonHelpers.putAndConvert(
                        this,
                        dataMap, "id", dataMap
                    ), SessionModel::class.java
                )
            }
            // A document that does not exist or has no data produces NotFoundException instead of
            // an emitted null.
            item?.let { Observable.just(it) } ?: Observable.error<SessionModel>(NotFoundException)
        }
}
