package app.api

import app.model.room.RoomModel
import com.google.firebase.firestore.DocumentSnapshot
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The room in each server snapshot of a room document, for flatMap; cached and pending snapshots
 * give nothing.
 */
fun DocumentToModel(cache: Boolean): Function<DocumentSnapshot, Observable<*>> {
    val mapper = DocumentToModel<RoomModel>(cache)
    return Function { mapper.apply(it) }
}
