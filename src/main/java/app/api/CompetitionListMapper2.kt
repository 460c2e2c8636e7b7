/*
 * Turns a Firestore query result into one page of UserFollowingModel items plus a paging cursor.
 * Each document's field map is converted through Gson as a JSON tree, and the query's last
 * document is kept as the cursor for fetching the next page.
 */
package app.api

import app.following.model.UserFollowingModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object CompetitionListMapper2 : Function<QuerySnapshot, DataList<UserFollowingModel>> {

    override fun apply(t: QuerySnapshot): DataList<UserFollowingModel> {
        val data = ArrayList<UserFollowingModel>().apply {
            t.forEach { snapshot ->
                val snapshotData = snapshot.data
                val item = if (snapshot.exists()) {
                    // The document id is written into the map, replacing any stored id field, so
                    // the mapped model carries it.
                    snapshotData["id"] = snapshot.id
                    GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(snapshotData), UserFollowingModel::class.java)
                } else {
                    null
                }
                item?.let { add(it) }
            }
        }
        // An empty result gives a null cursor.
        val lastV = t.lastOrNull()
        return DataList(
            items = data,
            cursor = lastV
        )
    }
}
