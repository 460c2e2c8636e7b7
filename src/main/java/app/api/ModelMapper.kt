/*
 * Decodes a document snapshot into a one-item Observable, or an error Observable when no model can
 * be built.
 */
package app.api

import app.api.error.ApiThrowable
import app.following.model.StatusModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Converts a [DocumentSnapshot] into [StatusModel]
 */
object ModelMapper : Function<DocumentSnapshot, Any> {
    override fun apply(it: DocumentSnapshot): Observable<*> {
        val data = it.data
        // A missing document or null data gives ApiThrowable.NotFound; otherwise id is written
        // into the map so the decoded model carries it.
        return if (data != null && it.exists()) {
            data["id"] = it.id
            Observable.just(GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), StatusModel::class.java))
        } else
            Observable.error<StatusModel>(ApiThrowable.NotFound)
    }
}
