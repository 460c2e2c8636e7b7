package app.api

import app.billing.state.AppException
import app.model.topic.PostModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * One post document as a PostModel; a missing document or absent data becomes a NotFound error.
 */
object DocumentToPost : Function<DocumentSnapshot, Observable<PostModel>> {

    override fun apply(t: DocumentSnapshot): Observable<PostModel> {
        val data = t.data
        return if (data != null && t.exists()) {
            // The document id is not among the stored fields, so it is copied into the map first.
            data["id"] = t.id
            Observable.just(GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), PostModel::class.java))
        } else {
            Observable.error(AppException.NotFoundException)
        }
    }
}
