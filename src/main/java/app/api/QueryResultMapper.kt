/*
 * Decodes each document of a query snapshot into a BriveRiaModel with the shared Gson, after
 * CommonHelpers.putAndConvertValue with the key "id". The models go into a list from
 * CommonHelpers.newCheckedList. Documents without data are left out.
 */
package app.api

import app.model.solve.BriveRiaModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot

object QueryResultMapper : io.reactivex.functions.Function<QuerySnapshot, Any> {
	override fun apply(
		query: QuerySnapshot
	): Any {
		val list = CommonHelpers.newCheckedList(query, "query")

		val items = query.mapNotNull { snapshot ->
			var item: BriveRiaModel? = null
			val map = snapshot.data
			if (map != null && snapshot.exists()) {
				val id = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
				item = GsonHolder.gson.fromJson(id, BriveRiaModel::class.java)
			}
			item
		}

		list.addAll(items)

		return list
	}
}
