/*
 * Turns a query snapshot into one page. Each existing document is decoded with the shared Gson
 * into a PostModel, after CommonHelpers.putAndConvertValue with the key "id". The list is wrapped
 * in a DataList with the last document snapshot, which is null when the query returned nothing.
 */
package app.api

import app.data.DataList
import app.util.helpers.CommonHelpers
import app.model.topic.PostModel
import com.google.firebase.firestore.QuerySnapshot

object SnapshotPageMapper : io.reactivex.functions.Function<QuerySnapshot, Any> {
	override fun apply(
		query: QuerySnapshot
	): Any {
		val list = CommonHelpers.newCheckedList(query, "it")

		val items = query.mapNotNull { snapshot ->
			var item: PostModel? = null
			val map = CommonHelpers.getCheckedMap(snapshot, "snapshot", "snapshot.data")
			if (snapshot.exists()) {
				val id = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
				item = GsonHolder.gson.fromJson(id, PostModel::class.java)
			}
			item
		}

		list.addAll(items)

		return DataList(
			list,
			query.lastOrNull()
		)
	}
}
