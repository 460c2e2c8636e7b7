/*
 * Turns one Firestore document snapshot into an Observable that emits a UserCompetitionModel or
 * fails with NotFoundException. The mapper returns that Observable rather than the model itself,
 * so the result has to be flattened by the caller.
 */
package app.api

import app.billing.state.AppException
import app.competition.model.UserCompetitionModel
import app.remote.model.Model
import app.util.helpers.putAndConvert
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

class SnapshotToModelMapper constructor(updated: Boolean) : Function<Any, Any> {

    override fun apply(payload: Any): Any {
        val snapshot = payload as DocumentSnapshot
        val data = snapshot.data
        // Both a null data map and a missing document lead to the not-found error.
        val result: Model? = if (data != null && snapshot.exists()) {
            GsonHolder.gson.fromJson(snapshot.putAndConvert(data, "id", data), UserCompetitionModel::class.java)
        } else null

        return if (result != null) {
            Observable.just(result)
        } else Observable.error(AppException.NotFoundException)
    }
}
