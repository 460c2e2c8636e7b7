/*
 * Converts a query result into a page of PostModel items with a cursor. Each document's fields,
 * with its document id added under id, pass through a Gson JSON tree into a model. The last
 * document returned becomes the cursor for the next page.
 */
package app.api

import app.model.topic.PostModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SnapshotListMapper2 : Function<QuerySnapshot, DataList<PostModel>> {

    override fun apply(t: QuerySnapshot): DataList<PostModel> {
        val data = ArrayList<PostModel>().apply {
            t.forEach { snapshot ->
                val snapshotData = snapshot.data
                val item = if (snapshot.exists()) {
                    // Overwrites any stored id field with the document's own id.
                    snapshotData["id"] = snapshot.id
                    GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(snapshotData), PostModel::class.java)
                } else {
                    null
                }
                item?.let { add(it) }
            }
        }
        // An empty result leaves the cursor null.
        val lastV = t.lastOrNull()
        return DataList(
            items = data,
            cursor = lastV
        )
    }
}
