/*
 * Converts a query snapshot into a DataList of PostModels in the same steps as
 * SnapshotToModelList. Each existing document's id is added to its data before Gson decodes it.
 * The last document, or null when the snapshot is empty, is passed along with the list.
 */
package app.api

import app.model.topic.PostModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SnapshotToModelListAlt : Function<QuerySnapshot, DataList<PostModel>> {
    override fun apply(value: QuerySnapshot): DataList<PostModel> {
        val items = ArrayList<PostModel>()
        for (snapshot in value) {
            val data = snapshot.data
            val item = if (snapshot.exists()) {
                data["id"] = snapshot.id
                GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), PostModel::class.java)
            } else null
            if (item != null) items.add(item)
        }
        return DataList(items, value.lastOrNull())
    }
}
