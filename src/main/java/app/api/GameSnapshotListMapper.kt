package app.api

import app.data.DataList
import app.puzzle.model.AlgorithmSessionModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function as RxFunction

/** A Function implementation that converts Snapshots into AlgorithmSessionModels. */
object GameSnapshotListMapper : RxFunction<Any, Any> {
  /** Maps an input QuerySnapshot to a DataList of AlgorithmSessionModels and the snapshots. */
  override fun apply(input: Any): Any {
    // Input must be a QuerySnapshot, or the cast throws.
    val snapshot = input as QuerySnapshot
    val result = ArrayList<AlgorithmSessionModel>()

    // Documents that do not exist are skipped. An empty query gives an empty list.
    for (sessionSnapshot in snapshot) {
      val obj = sessionSnapshot.data
      val model =
        if (!sessionSnapshot.exists()) {
          null
        } else {
          obj["id"] = sessionSnapshot.id
          val withId = GsonHolder.gson.toJsonTree(obj)
          GsonHolder.gson.fromJson(withId, AlgorithmSessionModel::class.java)
        }

      if (model != null) {
        result.add(model)
      }
    }

    // The raw snapshots are passed whole, in query order, next to the models.
    return DataList(result, snapshot.toList())
  }
}
