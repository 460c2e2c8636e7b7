/*
 * Maps each document change in a Firestore query snapshot to a TypedItem of SolveModel. Changes
 * without pending writes are decoded through CommonHelpers.putAndConvertValue and Gson, paired
 * with a numeric change code, and collected into a mutable list for an RxJava map step.
 */
package app.api

import app.remote.model.Model
import com.google.firebase.firestore.QuerySnapshot
import app.remote.model.TypedItem
import app.model.solve.SolveModel
import app.util.helpers.CommonHelpers
import kotlin.NoWhenBranchMatchedException

object ChangeToPostMapper : io.reactivex.functions.Function<QuerySnapshot, MutableList<TypedItem<SolveModel>>> {
    override fun apply(snapshot: QuerySnapshot): MutableList<TypedItem<SolveModel>> {
        return snapshot.documentChanges.filter {
            // Changes with pending writes are dropped, so the flag passed to TypedItem is false
            // here.
            !it.document.metadata.hasPendingWrites()
        }.mapNotNull { change ->
            val snapshot = change.document
            val map = snapshot.data
            // A document that does not exist or has null data becomes null, and mapNotNull leaves
            // it out, so the result can be shorter than documentChanges.
            val typedResponse: SolveModel? = if (map != null && snapshot.exists()) {
                val json = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
                GsonHolder.gson.fromJson(json, SolveModel::class.java)
            } else null
            typedResponse?.let {
                // change type ordinal mapped to the item's type code
                val type = when (change.type.ordinal) {
                    // Firestore orders change types as ADDED, MODIFIED, REMOVED, so these yield 1,
                    // 2 and 3; any other ordinal throws NoWhenBranchMatchedException.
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
