/*
 * Converts a query result into a DataList of UserFollowingModel items and a cursor. For each
 * document, the id is stored under id, and the field map is then passed through a Gson JSON tree
 * into the model. The result's last document serves as the cursor, so later page requests can
 * resume after it.
 */
package app.api

import app.following.model.UserFollowingModel
import app.data.DataList
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object ProfileListMapper2 : Function<QuerySnapshot, DataList<UserFollowingModel>> {

    override fun apply(t: QuerySnapshot): DataList<UserFollowingModel> {
        val data = ArrayList<UserFollowingModel>().apply {
            t.forEach { snapshot ->
                val snapshotData = snapshot.data
                val item = if (snapshot.exists()) {
                    // The real document id replaces any id value stored in the document.
                    snapshotData["id"] = snapshot.id
                    GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(snapshotData), UserFollowingModel::class.java)
                } else {
                    null
                }
                item?.let { add(it) }
            }
        }
        // A query with no results gives a null cursor.
        val lastV = t.lastOrNull()
        return DataList(
            items = data,
            cursor = lastV
        )
    }
}
