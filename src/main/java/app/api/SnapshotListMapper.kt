/*
 * Converts every document in a Firestore query snapshot to a PostModel and returns the results in
 * a DataList together with the raw snapshot documents.
 */
package app.api

import app.data.DataList
import app.model.topic.PostModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot

object SnapshotListMapper : io.reactivex.functions.Function<QuerySnapshot, DataList<PostModel>> {
    override fun apply(snapshot: QuerySnapshot): DataList<PostModel> {
        val items = CommonHelpers.newCheckedList(snapshot, "it") as ArrayList<PostModel>
        for (it in snapshot) {

            val map = CommonHelpers.getCheckedMap(it, "snapshot", "snapshot.data")
            // Documents where exists() is false are skipped without a placeholder.
            val item = if (it.exists()) {
                val bytes = CommonHelpers.putAndConvertValue(it, map, "id", map)
                val response = GsonHolder.gson.fromJson(bytes, PostModel::class.java)
                response
            } else null
            // A null decode result also reaches continue and adds nothing.
            item?.let(items::add) ?: continue
        }
        // The second list holds every snapshot document, so it can be longer than items when some
        // documents were skipped.
        return DataList(items, snapshot.toList())
    }
}
