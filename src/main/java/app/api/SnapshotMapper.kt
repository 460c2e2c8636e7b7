/*
 * Parses each document of a Firestore query snapshot into a CommentModel, using putAndConvertValue
 * with the "id" key and then Gson. The parsed list is wrapped in a DataList together with the raw
 * document snapshots.
 */
package app.api

import app.data.DataList
import app.util.helpers.CommonHelpers
import app.model.topic.CommentModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SnapshotMapper : Function<QuerySnapshot, DataList<CommentModel>> {
  override fun apply(querySnapshot: QuerySnapshot): DataList<CommentModel> {
    val snapshot: QuerySnapshot = querySnapshot
    val filtered = snapshot.map {
      val data: Map<String, Any> = it.data
      val model = if (it.exists()) {
        GsonHolder.gson.fromJson(
            CommonHelpers.putAndConvertValue(it, data, "id", data),
            CommentModel::class.java
        )
      } else {
        null
      }
      model
    }.filterNotNull()
    return DataList(
        filtered,
        snapshot.toList()
    )
  }
}
