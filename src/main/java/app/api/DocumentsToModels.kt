/*
 * Wraps a query snapshot in a DataList that pairs the decoded CaseStatusModel objects with the raw
 * document snapshots.
 */
package app.api

import app.puzzle.model.CaseStatusModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

/** Map the documents of a query to case status models */
object DocumentsToModels : Function<QuerySnapshot, DataList<CaseStatusModel>> {
    override fun apply(it: QuerySnapshot): DataList<CaseStatusModel> {
        // Documents that fail exists() are left out of the models but stay in the snapshot list,
        // so the two lists can differ in length.
        return DataList(it.map { snapshot ->
            snapshot.data.takeIf {
                snapshot.exists()
            }?.let {
                GsonHolder.gson.fromJson(app.util.helpers.CommonHelpers.putAndConvertValue(snapshot, it, "id", it), CaseStatusModel::class.java)
            }
        }.filterNotNull(), it.toList())
    }
}
