/*
 * Maps a Firestore query snapshot to a DataList of CommentModel objects, one per existing
 * document, alongside the full list of raw documents.
 */
package app.api

import app.data.DataList
import app.model.topic.CommentModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object DocumentListMapper : Function<QuerySnapshot, DataList<*>> {
  override fun apply(it: QuerySnapshot): DataList<*> {
    val list = CommonHelpers.newCheckedList(it, "it") as ArrayList<CommentModel>
    for (snapshot in it) {
      val document2 = CommonHelpers.getCheckedMap(snapshot, "snapshot", "snapshot.data")
      // A document that does not exist yields null here and is not added, so the two lists in the
      // result can differ in length.
      val data =
                if (snapshot.exists()) {
                  val json = CommonHelpers.putAndConvertValue(snapshot, document2, "id", document2)
                  val modelGSON = app.api.GsonProvider.gson
                  modelGSON.fromJson(json, CommentModel::class.java)
                } else {
                    null
                }
      if (data != null) {
            list.add(data)
        }
    }
    return DataList<CommentModel>(list, it.toList())
  }
}
