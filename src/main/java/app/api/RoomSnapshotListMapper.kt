/*
 * Converts a Firestore query result into a DataList pairing the TopicModels parsed from each
 * document with the raw document snapshots.
 */
package app.api

import app.data.DataList
import app.model.topic.TopicModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function as RxFunction

/** A Function implementation that converts Snapshots into a list of TopicModels. */
object RoomSnapshotListMapper : RxFunction<QuerySnapshot, DataList<TopicModel>> {
  override fun apply(input: QuerySnapshot): DataList<TopicModel> {
    val snapshot = input as QuerySnapshot
    val result = ArrayList<TopicModel>()

    for (topicSnapshot in snapshot) {
      val obj = topicSnapshot.data
      val model =
        if (!topicSnapshot.exists()) {
          null
        } else {
          obj["id"] = topicSnapshot.id
          val withId = GsonHolder.gson.toJsonTree(obj)
          GsonHolder.gson.fromJson(withId, TopicModel::class.java)
        }

      if (model != null) {
        result.add(model)
      }
    }

    return DataList(result, snapshot.toList())
  }
}
