/*
 * Parses each existing document of a Firestore query snapshot into a CompetitionTimesResult with
 * Gson, and returns the results in a DataList together with every raw document.
 */
package app.api

import app.competition.model.CompetitionTimesResult
import app.data.DataList
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object CompetitionListMapper : Function<QuerySnapshot, DataList<CompetitionTimesResult>> {
    override fun apply(it: QuerySnapshot): DataList<CompetitionTimesResult> {
        val list = CommonHelpers.newCheckedList(it, "it") as ArrayList<CompetitionTimesResult>
        for (document in it) {
            val cache = CommonHelpers.getCheckedMap(document, "snapshot", "snapshot.data")
            val item = if (document.exists()) {
                // The helper gets the snapshot, its data map and the key "id", and its return
                // value is the JSON handed to Gson.
                val json = CommonHelpers.putAndConvertValue(document, cache, "id", cache)
                GsonProvider.gson.fromJson(json, CompetitionTimesResult::class.java)
            } else {
                null
            }
            if (item != null)
                list.add(item)
        }
        return DataList(
            list,
            it.toList()
        )
    }

}
