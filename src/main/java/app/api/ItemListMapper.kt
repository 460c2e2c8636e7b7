/*
 * Builds a DataList of CommentModel objects from a Firestore query snapshot, parsing each existing
 * document with the shared Gson instance and keeping the raw documents as the second part.
 */
package app.api

import app.data.DataList
import app.model.topic.CommentModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object ItemListMapper : Function<QuerySnapshot, DataList<CommentModel>> {
  override fun apply(it: QuerySnapshot): DataList<CommentModel> {
    val a2 = CommonHelpers.newCheckedList(it, "it") as ArrayList<CommentModel>
        for (document in it) {
            val document2 = CommonHelpers.getCheckedMap(document, "snapshot", "snapshot.data")
            val data =
                if (document.exists()) {
                  val json = CommonHelpers.putAndConvertValue(document, document2, "id", document2)
                  val modelGSON = app.api.GsonProvider.gson
                  modelGSON.fromJson(json, CommentModel::class.java)
                } else {
                    null
                }
            // Only non-null models are added, so a missing document leaves no entry here, yet it
            // stays in it.toList().
            if (data != null) {
                a2.add(data)
            }
        }
        return DataList(a2, it.toList())
    }
}
