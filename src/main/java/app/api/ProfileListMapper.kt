package app.api

import app.data.DataList
import app.following.model.SimpleUserModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function as RxFunction

/** A Function implementation that converts Snapshots into a list of SimpleUserModels. */
object ProfileListMapper : RxFunction<Any, Any> {
  /** Maps an input QuerySnapshot to a DataList of SimpleUserModels and the snapshots. */
  override fun apply(input: Any): Any {
    // Input must be a QuerySnapshot, or the cast throws.
    val snapshot = input as QuerySnapshot
    val result = ArrayList<SimpleUserModel>()

    // Documents that do not exist are skipped. An empty query gives an empty list.
    for (userSnapshot in snapshot) {
      val obj = userSnapshot.data
      val model =
        if (!userSnapshot.exists()) {
          null
        } else {
          // The document id is not a stored field, so it is added first.
          obj["id"] = userSnapshot.id
          val withId = GsonHolder.gson.toJsonTree(obj)
          GsonHolder.gson.fromJson(withId, SimpleUserModel::class.java)
        }

      if (model != null) {
        result.add(model)
      }
    }

    // The raw snapshots go along with the models, in query order.
    return DataList(result, snapshot.toList())
  }

  /** The same mapping, typed for callers that read the DataList of SimpleUserModels. */
  @Suppress("UNCHECKED_CAST")
  val instance: RxFunction<Any, DataList<SimpleUserModel>>
    get() = RxFunction { apply(it) as DataList<SimpleUserModel> }
}
