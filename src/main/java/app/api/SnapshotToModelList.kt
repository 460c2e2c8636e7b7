/*
 * Builds a DataList of PostModels from a query snapshot. Each existing document has its id added
 * to its data and is decoded through a Gson JSON tree, in snapshot order. The last document, or
 * null for an empty snapshot, is kept with the list.
 */
package app.api

import app.model.topic.PostModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SnapshotToModelList : Function<QuerySnapshot, DataList<PostModel>> {
    override fun apply(it: QuerySnapshot): DataList<PostModel> {
        val items = ArrayList<PostModel>()
        for (snapshot in it) {
            val data = snapshot.data
            val item = if (snapshot.exists()) {
                data["id"] = snapshot.id
                GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), PostModel::class.java)
            } else null
            if (item != null) items.add(item)
        }
        return DataList(items, it.lastOrNull())
    }
}
