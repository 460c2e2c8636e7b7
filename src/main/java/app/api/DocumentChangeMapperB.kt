/*
 * Turns a query snapshot's document changes into TypedItem<CaseStatusModel> entries. Changes that
 * still have pending local writes are filtered out first. Each remaining document is parsed with
 * Gson, and its change kind is recorded as a number.
 */
package app.api

import app.util.helpers.CommonHelpers
import app.puzzle.model.CaseStatusModel
import app.remote.model.Model
import app.remote.model.TypedItem
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object DocumentChangeMapperB : Function<QuerySnapshot, List<TypedItem<CaseStatusModel>>> {
    override fun apply(querySnapshot: QuerySnapshot) = querySnapshot.documentChanges
        .filter {
            // Changes whose writes are still pending locally are skipped, so only changes without
            // pending writes are mapped.
            !it.document.metadata.hasPendingWrites()
        }.mapNotNull {
            run mapNotNull@{
                val dataMap: Map<String, Any?>? = it.document.data
                val item: CaseStatusModel? = it.document.run {
                    // Missing data or a nonexistent document gives null instead of a parsed model.
                    if (dataMap == null || !exists()) null
                    else GsonProvider.gson.fromJson(
                        CommonHelpers.putAndConvertValue(
                            this,
                            dataMap, "id", dataMap
                        ), CaseStatusModel::class.java
                    )
                }
                // mapNotNull discards changes whose document could not be parsed.
                if (item == null) null
                else TypedItem(
                    item = item,
                    type = when (it.type) {
                        // The codes are ADDED 1, MODIFIED 2, REMOVED 3. The when is exhaustive
                        // over the enum.
                        DocumentChange.Type.ADDED -> 1
                        DocumentChange.Type.MODIFIED -> 2
                        DocumentChange.Type.REMOVED -> 3
                    },
                    selected = it.document.metadata.hasPendingWrites()
                )
            }
        }
}
