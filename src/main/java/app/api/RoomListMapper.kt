package app.api

import app.data.DataList
import app.model.room.RoomModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function as RxFunction

/** Converts a page of room documents into RoomModels. */
object RoomListMapper : RxFunction<QuerySnapshot, DataList<RoomModel>> {
  override fun apply(snapshot: QuerySnapshot): DataList<RoomModel> {
    val result = ArrayList<RoomModel>()

    // Documents that do not exist are skipped. An empty query gives an empty list.
    for (roomSnapshot in snapshot) {
      if (roomSnapshot.exists()) {
        val obj = roomSnapshot.data
        // The document id is not among the stored fields, so it is added for the model.
        obj["id"] = roomSnapshot.id
        result.add(GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(obj), RoomModel::class.java))
      }
    }

    // The raw snapshots go along with the models, in query order; the last one is the next
    // page's cursor.
    return DataList(result, snapshot.toList())
  }
}
