/*
 * Turns a Firestore query result into a DataList of PostModel: each document's data is combined
 * with its id into JSON, parsed with Gson, and non-null posts are kept beside the raw documents.
 */
package app.api

import app.data.DataList
import app.model.topic.PostModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object AlgorithmSnapshotMapper : Function<QuerySnapshot, DataList<PostModel>> {
    override fun apply(snapshot: QuerySnapshot): DataList<PostModel> {
        val cursor = CommonHelpers.newCheckedList(snapshot, "it") as ArrayList<PostModel>
        for (document in snapshot) {
            val data = CommonHelpers.getCheckedMap(document, "snapshot", "snapshot.data")
            val item: PostModel? = if (document.exists()) {
                val json = CommonHelpers.putAndConvertValue(document, data, "id", data)
                GsonHolder.gson.fromJson(json, PostModel::class.java)
            } else {
                null
            }
            if (item != null) {
                cursor.add(item)
            }
        }
        // The two lists can differ in length: three documents with one parsing to null give two
        // posts but three raw documents.
        return DataList(cursor, snapshot.toList())
    }
}
