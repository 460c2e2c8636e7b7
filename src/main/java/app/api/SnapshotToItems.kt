/*
 * Decodes each document of a query snapshot into an AlgorithmSessionModel, in snapshot order, by
 * adding its id to the data and converting through a Gson JSON tree. The models are returned in a
 * DataList together with the snapshot's last document. For an empty snapshot, the list is empty
 * and the last document is null.
 */
package app.api

import app.puzzle.model.AlgorithmSessionModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SnapshotToItems : Function<QuerySnapshot, DataList<AlgorithmSessionModel>> {
    override fun apply(it: QuerySnapshot): DataList<AlgorithmSessionModel> {
        val items = ArrayList<AlgorithmSessionModel>()
        for (snapshot in it) {
            val data = snapshot.data
            // only existing documents are converted, with their id added to the data
            val item = if (snapshot.exists()) {
                data["id"] = snapshot.id
                GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(data), AlgorithmSessionModel::class.java)
            } else null
            if (item != null) items.add(item)
        }
        return DataList(items, it.lastOrNull())
    }
}
