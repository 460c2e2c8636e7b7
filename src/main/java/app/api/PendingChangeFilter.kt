/*
 * Decodes the document changes of a Firestore query snapshot into TypedItem<UserLike> entries. It
 * skips changes with pending local writes and documents without data, and labels each remaining
 * change with a numeric code.
 */
package app.api

import com.google.firebase.firestore.QuerySnapshot
import app.remote.model.Model
import app.remote.model.TypedItem
import app.remote.model.UserLike
import app.util.helpers.CommonHelpers
import kotlin.NoWhenBranchMatchedException

object PendingChangeFilter : io.reactivex.functions.Function<QuerySnapshot, MutableList<TypedItem<UserLike>>> {
    override fun apply(t: QuerySnapshot): MutableList<TypedItem<UserLike>> {
        return t.documentChanges.filter {
            !it.document.metadata.hasPendingWrites()
        }.mapNotNull { change ->
            val snapshot = change.document
            val map = snapshot.data
            // Data goes through CommonHelpers.putAndConvertValue before Gson reads it as UserLike;
            // a null decode also drops the change.
            val typedResponse: UserLike? = if (map != null && snapshot.exists()) {
                val json = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
                GsonHolder.gson.fromJson(json, UserLike::class.java)
            } else null
            typedResponse?.let {
                // change type ordinal mapped to the item's type code
                val type = when (change.type.ordinal) {
                    // ADDED, MODIFIED and REMOVED, in Firestore's change order, map to 1, 2 and 3.
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
                TypedItem(it, type, change.document.metadata.hasPendingWrites())
            }
        }.toMutableList()
    }
}
