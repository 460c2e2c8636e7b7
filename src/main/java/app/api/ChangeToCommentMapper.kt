/*
 * Converts the document changes of a Firestore query snapshot into TypedItem<BriveRiaModel>
 * entries for an RxJava map step. Changes that still carry pending local writes are skipped. The
 * rest are decoded through CommonHelpers.putAndConvertValue and Gson, then tagged with a code for
 * their change kind.
 */
package app.api

import app.remote.model.Model
import com.google.firebase.firestore.QuerySnapshot
import app.model.solve.BriveRiaModel
import app.remote.model.TypedItem
import app.util.helpers.CommonHelpers
import kotlin.NoWhenBranchMatchedException

object ChangeToCommentMapper : io.reactivex.functions.Function<QuerySnapshot, MutableList<TypedItem<BriveRiaModel>>> {
    override fun apply(snapshot: QuerySnapshot): MutableList<TypedItem<BriveRiaModel>> {
        return snapshot.documentChanges.filter {
            !it.document.metadata.hasPendingWrites()
        }.mapNotNull { change ->
            val snapshot = change.document
            val map = snapshot.data
            // A missing document or null data gives null, and mapNotNull leaves it out, so the
            // list can be shorter than documentChanges.
            val typedResponse: BriveRiaModel? = if (map != null && snapshot.exists()) {
                val json = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
                GsonHolder.gson.fromJson(json, BriveRiaModel::class.java)
            } else null
            typedResponse?.let {
                // change type ordinal mapped to the item's type code
                val type = when (change.type.ordinal) {
                    // With Firestore's change order of ADDED, MODIFIED and REMOVED, these become
                    // 1, 2 and 3; any other ordinal throws.
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
                // The pending-writes flag is false here, because those changes were filtered out
                // above.
                TypedItem(it, type, change.document.metadata.hasPendingWrites())
            }
        }.toMutableList()
    }
}
