/*
 * Parses each document of a query snapshot as UserLike. The parsed list and the raw snapshots are
 * returned together in a DataList.
 */
package app.api

import app.data.DataList
import app.util.helpers.CommonHelpers
import app.remote.model.UserLike
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object SnapshotToListMapperC : Function<QuerySnapshot, DataList<UserLike>> {
    override fun apply(querySnapshot: QuerySnapshot) = DataList(
        (CommonHelpers.newCheckedList(querySnapshot, "it") as ArrayList<UserLike>).apply {
            querySnapshot.forEach {
                val dataMap: Map<String, Any?>? = CommonHelpers.getCheckedMap(it, "snapshot", "snapshot.data") as Map<String, Any?>?
                it.run {
                    // Only exists() guards parsing. dataMap is used as read, even when null.
                    if (exists()) GsonProvider.gson.fromJson(
                        CommonHelpers.putAndConvertValue(this, dataMap, "id", dataMap),
                        UserLike::class.java
                    )
                    else null
                }?.let { add(it) }
            }
        },
        querySnapshot.toList()
    )
}
