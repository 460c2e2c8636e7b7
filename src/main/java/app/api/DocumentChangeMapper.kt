/*
 * Turns a Firestore query snapshot's document changes into typed session items, first dropping
 * changes that still have local writes not yet committed to the backend. Each document with data
 * is passed through CommonHelpers.putAndConvertValue with the key "id" and decoded by the shared
 * Gson into a SessionModel. Documents without data give null and are left out.
 */
package app.api

import app.model.solve.SessionModel
import app.remote.model.TypedItem
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import kotlin.NoWhenBranchMatchedException

object DocumentChangeMapper : io.reactivex.functions.Function<QuerySnapshot, List<TypedItem<SessionModel>>> {
	override fun apply(
		it: QuerySnapshot
	): List<TypedItem<SessionModel>> {
		return it.documentChanges
			.filterNot { change ->
				change.document.metadata.hasPendingWrites()
			}
			.mapNotNull { change ->
				var item: SessionModel? = null
				val snapshot1 = change.document
				val map = snapshot1.data
				if (map != null && snapshot1.exists()) {
					val id = CommonHelpers.putAndConvertValue(snapshot1, map, "id", map)
					item = GsonHolder.gson.fromJson(id, SessionModel::class.java)
				}
				item?.let {
					// Change type by declaration order: 1, 2 or 3
					val type = when (change.type.ordinal) {
						// With Firestore's DocumentChange.Type, ADDED becomes 1, MODIFIED 2 and
						// REMOVED 3.
						0 -> 1
						1 -> 2
						2 -> 3
						else -> throw NoWhenBranchMatchedException()
					}
					val snapshot2 = change.document
					TypedItem(
						item = it,
						type = type,
						selected = snapshot2.metadata.hasPendingWrites()
					)
				}
			}
	}
}
