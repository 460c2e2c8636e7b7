/*
 * Maps a Firestore query result into a DataList that holds CommentModel items alongside the raw
 * snapshots. Each document's data goes through the putAndConvertValue helper with the "id" key,
 * and Gson then parses the result.
 */
package app.api

import app.data.DataList
import app.model.topic.CommentModel
import app.util.helpers.getCheckedMap
import app.util.helpers.newCheckedList
import app.util.helpers.putAndConvertValue
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object ItemSnapshotMapper : Function<Any, Any> {

    override fun apply(payload: Any): Any {
        val snapshots = payload as QuerySnapshot
        val list = snapshots.newCheckedList("it")

        for (snapshot in snapshots) {
            val data = snapshot.getCheckedMap("snapshot", "snapshot.data")

            val element = if (snapshot.exists()) {
                GsonHolder.gson.fromJson(snapshot.putAndConvertValue(data, "id", data), CommentModel::class.java)
            } else null

            // Documents that don't exist are skipped, so the model list can be shorter than the
            // snapshot list passed beside it.
            if (element != null) {
                list.add(element)
            }
        }

        return DataList(list, snapshots.toList())
    }
}
