/*
 * Maps a Firestore query result to a DataList of UserCompetitionModel, parsing each document's
 * data plus its id through Gson and keeping non-null results next to the raw document list.
 */
package app.api

import app.competition.model.UserCompetitionModel
import app.data.DataList
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object CompetitionSnapshotMapper : Function<QuerySnapshot,
        DataList<UserCompetitionModel>> {
    override fun apply(snapshot: QuerySnapshot): DataList<UserCompetitionModel> {
        // The cast requires newCheckedList to return an ArrayList; any other list type throws
        // ClassCastException here.
        val cursor = CommonHelpers.newCheckedList(snapshot, "it") as ArrayList<UserCompetitionModel>
        for (document in snapshot) {
            val data = CommonHelpers.getCheckedMap(document, "snapshot", "snapshot.data")
            val item: UserCompetitionModel? = if (document.exists()) {
                val json = CommonHelpers.putAndConvertValue(document, data, "id", data)
                GsonHolder.gson.fromJson(json, UserCompetitionModel::class.java)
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
