/*
 * Turns a Firestore query snapshot into a DataList that pairs the CompetitionModel objects parsed
 * from its documents with the raw document list.
 */
package app.api

import app.competition.model.CompetitionModel
import app.data.DataList
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object AlgorithmListMapper : Function<QuerySnapshot, DataList<*>> {
  override fun apply(it: QuerySnapshot): DataList<*> {
    val a2 = CommonHelpers.newCheckedList(it, "it")
        for (document in it) {
            val document2 = CommonHelpers.getCheckedMap(document, "snapshot", "snapshot.data")
            val data = if (document.exists()) {
                val json = CommonHelpers.putAndConvertValue(document, document2, "id", document2)
                GsonProvider.gson.fromJson(json, CompetitionModel::class.java)
            } else {
                null
            }
            // Documents that do not exist give null and are skipped, so the model list can be
            // shorter than the document list passed second.
            if (data != null) {
                a2.add(data)
            }
        }
        return DataList(a2, it.toList())
    }
}
