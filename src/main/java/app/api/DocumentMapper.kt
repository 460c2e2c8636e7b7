/*
 * Converts one Firestore document into a one-item Observable of CommentModel. A missing document
 * or one without data becomes an error stream carrying ApiThrowable.NotFound instead.
 */
package app.api

import app.api.error.ApiThrowable
import app.model.topic.CommentModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

object DocumentMapper : Function<DocumentSnapshot, Observable<CommentModel>> {

    override fun apply(t: DocumentSnapshot): Observable<CommentModel> {
        val data = t.data
        return if (data != null && t.exists()) {
            // The id is added to the map first, so the JSON that Gson maps includes the document's
            // name under id.
            data["id"] = t.id
            Observable.just(
                    GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), CommentModel::class.java)
            )
        } else {
            Observable.error(ApiThrowable.NotFound)
        }
    }
}
