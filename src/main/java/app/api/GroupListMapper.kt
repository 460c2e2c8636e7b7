/*
 * Builds one page of AlgorithmSessionModel items from a query result, plus a cursor for the next
 * page. Each document's fields, with the document id stored under id, are converted through a Gson
 * JSON tree. The last document in the result becomes the cursor.
 */
package app.api

import app.puzzle.model.AlgorithmSessionModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object GroupListMapper : Function<QuerySnapshot, DataList<AlgorithmSessionModel>> {

    override fun apply(t: QuerySnapshot): DataList<AlgorithmSessionModel> {
        val data = ArrayList<AlgorithmSessionModel>().apply {
            t.forEach { snapshot ->
                val snapshotData = snapshot.data
                val item = if (snapshot.exists()) {
                    // The document id overwrites any id field held in the stored data.
                    snapshotData["id"] = snapshot.id
                    GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(snapshotData), AlgorithmSessionModel::class.java)
                } else {
                    null
                }
                item?.let { add(it) }
            }
        }
        // This is null when the query returned nothing.
        val lastV = t.lastOrNull()
        return DataList(
            items = data,
            cursor = lastV
        )
    }
}
