/*
 * Turns a document snapshot into an Observable that emits one RoomModel, emits nothing, or fails,
 * so a stream can skip unconfirmed snapshots.
 */
package app.api

import app.api.error.ApiThrowable
import app.remote.model.Model
import app.model.room.RoomModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

class DocumentToModel<T : Model>(private val cache: Boolean) : Function<DocumentSnapshot, Any> {
    // cached snapshots emit nothing unless cache is set; locally pending snapshots emit nothing
    override fun apply(document: DocumentSnapshot): Observable<*> = if ((!cache && document.metadata.isFromCache) || document.metadata.hasPendingWrites())
        Observable.empty<T>()
    else {
        val data = document.data
        // A missing document or null data yields ApiThrowable.NotFound; otherwise id is added to
        // the map before Gson decodes it to RoomModel.
        val model = if (data != null && document.exists()) {
            data["id"] = document.id
            GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), RoomModel::class.java)
        } else null
        if (model != null) Observable.just(model) else Observable.error<RoomModel>(ApiThrowable.NotFound)
    }
}
