/*
 * Converts a query result into a DataList of CommentModel items plus a cursor. Each document's map
 * receives its document id under id before Gson converts it through a JSON tree. The last document
 * in the query result is kept so the next page can start after it.
 */
package app.api

import app.model.topic.CommentModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SolveListMapper : Function<QuerySnapshot, DataList<CommentModel>> {

    override fun apply(t: QuerySnapshot): DataList<CommentModel> {
        val data = ArrayList<CommentModel>().apply {
            t.forEach { snapshot ->
                val snapshotData = snapshot.data
                val item = if (snapshot.exists()) {
                    // The document id replaces any id field already in the stored data.
                    snapshotData["id"] = snapshot.id
                    GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(snapshotData), CommentModel::class.java)
                } else {
                    null
                }
                item?.let { add(it) }
            }
        }
        // This is null when no documents came back.
        val lastV = t.lastOrNull()
        return DataList(
            items = data,
            cursor = lastV
        )
    }
}
