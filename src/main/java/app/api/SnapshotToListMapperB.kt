/*
 * Parses each document of a query snapshot as CommentModel. The parsed list and the raw snapshots
 * are returned together in a DataList.
 */
package app.api

import app.data.DataList
import app.util.helpers.CommonHelpers
import app.model.topic.CommentModel
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SnapshotToListMapperB : Function<QuerySnapshot, DataList<CommentModel>> {
    override fun apply(querySnapshot: QuerySnapshot) = DataList(
        (CommonHelpers.newCheckedList(querySnapshot, "it") as ArrayList<CommentModel>).apply {
            querySnapshot.forEach {
                val dataMap: Map<String, Any?>? = CommonHelpers.getCheckedMap(it, "snapshot", "snapshot.data") as Map<String, Any?>?
                it.run {
                    // Parsing depends only on exists(). dataMap reaches putAndConvertValue as
                    // read, even when null.
                    if (exists()) GsonProvider.gson.fromJson(
                        CommonHelpers.putAndConvertValue(this, dataMap, "id", dataMap),
                        CommentModel::class.java
                    )
                    else null
                }?.let { add(it) }
            }
        },
        querySnapshot.toList()
    )
}
