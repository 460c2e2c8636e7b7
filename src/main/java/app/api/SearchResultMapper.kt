/*
 * Parses each document of a query snapshot as SessionModel with Gson. The results are collected
 * into the list that CommonHelpers.newCheckedList creates for the snapshot.
 */
package app.api

import app.util.helpers.CommonHelpers
import app.model.solve.SessionModel
import app.remote.model.Model
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SearchResultMapper : Function<QuerySnapshot, List<Model>> {
    override fun apply(query: QuerySnapshot) = (CommonHelpers.newCheckedList(query, "query") as ArrayList<Model>).apply {
        query.forEach {
            val dataMap: Map<String, Any?>? = it.data
            val item: Model? = it.run {
                // A document without data, or one that does not exist, gives null.
                if (dataMap == null || !exists()) null
                else GsonProvider.gson.fromJson(
                    CommonHelpers.putAndConvertValue(
                        this,
                        dataMap, "id", dataMap
                    ), SessionModel::class.java
                )
            }
            // A null item is not added, so the list can be shorter than the snapshot.
            item?.let { add(it) }
        }
    }
}
