package app.api

import app.data.DataList
import app.model.topic.PostModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function as RxFunction

/** A Function implementation that converts Snapshots into a list of PostModels. */
object ProfileSnapshotListMapper : RxFunction<Any, Any> {
  /** Maps an input QuerySnapshot to a DataList of PostModels and the snapshots. */
  override fun apply(input: Any): Any {
    // Input must be a QuerySnapshot, or the cast throws.
    val snapshot = input as QuerySnapshot
    val result = ArrayList<PostModel>()

    // Documents that do not exist are skipped. An empty query gives an empty list.
    for (postSnapshot in snapshot) {
      val obj = postSnapshot.data
      val model =
        if (!postSnapshot.exists()) {
          null
        } else {
          // The document id is not a stored field, so it is added first.
          obj["id"] = postSnapshot.id
          val withId = GsonHolder.gson.toJsonTree(obj)
          GsonHolder.gson.fromJson(withId, PostModel::class.java)
        }

      if (model != null) {
        result.add(model)
      }
    }

    // The raw snapshots go along with the models, in query order.
    return DataList(result, snapshot.toList())
  }
}
