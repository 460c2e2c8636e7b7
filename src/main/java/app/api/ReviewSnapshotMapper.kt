/*
 * Converts a Firestore query result into a DataList of AlgorithmModel: each existing document's
 * data is combined with its id, parsed by Gson and kept if non-null, while every raw document is
 * passed along too.
 */
package app.api

import app.data.DataList
import app.puzzle.model.AlgorithmModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object ReviewSnapshotMapper : Function<QuerySnapshot, DataList<AlgorithmModel>> {
    override fun apply(snapshot: QuerySnapshot): DataList<AlgorithmModel> {
        val cursor = CommonHelpers.newCheckedList(snapshot, "it") as ArrayList<AlgorithmModel>
        for (document in snapshot) {
            val data = CommonHelpers.getCheckedMap(document, "snapshot", "snapshot.data")
            // A document that does not exist yields null, so it is skipped rather than added.
            val item: AlgorithmModel? = if (document.exists()) {
                val json = CommonHelpers.putAndConvertValue(document, data, "id", data)
                GsonHolder.gson.fromJson(json, AlgorithmModel::class.java)
            } else {
                null
            }
            if (item != null) {
                cursor.add(item)
            }
        }
        return DataList(cursor, snapshot.toList())
    }
}
