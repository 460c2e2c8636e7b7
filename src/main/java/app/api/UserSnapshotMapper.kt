/*
 * Converts one Firestore document into a one-item Observable of AlgorithmTagModel. A missing
 * document or one with no data becomes an error stream carrying ApiThrowable.NotFound.
 */
package app.api

import app.api.error.ApiThrowable
import app.puzzle.model.AlgorithmTagModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

object UserSnapshotMapper : Function<DocumentSnapshot, Observable<AlgorithmTagModel>> {

    override fun apply(t: DocumentSnapshot): Observable<AlgorithmTagModel> {
        val data = t.data
        return if (data != null && t.exists()) {
            // The document id is placed in the map under id so that Gson includes it in the model.
            data["id"] = t.id
            Observable.just(
                    GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), AlgorithmTagModel::class.java)
            )
        } else {
            Observable.error(ApiThrowable.NotFound)
        }
    }
}
