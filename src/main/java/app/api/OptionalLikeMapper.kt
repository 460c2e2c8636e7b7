package app.api

import app.billing.state.AppException.NotFoundException
import app.flow.ensureServerSnapshot
import app.model.solve.SessionModel
import app.remote.model.Model
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

object OptionalLikeMapper : Function<DocumentSnapshot, Observable<Model>> {
    override fun apply(snapshot: DocumentSnapshot) =
        snapshot.run {
            // Runs before the data is read.
            ensureServerSnapshot()
            val dataMap: Map<String, Any?>? = data
            val item: Model? = run {
                // A missing document or one without data is not parsed.
                if (dataMap == null || !exists()) null
                else GsonHolder.gson.fromJson(
                    dataMap.putAndConvert(
                        this,
                        "id"
                    ), SessionModel::class.java
                )
            }
            // Absence becomes a NotFoundException error, not an empty stream, so subscribers must
            // handle it.
            item?.let { Observable.just(it) } ?: Observable.error<Model>(NotFoundException)
        }
}
