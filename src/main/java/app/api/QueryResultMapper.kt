package app.api

import app.model.solve.BriveRiaModel
import app.util.helpers.CommonHelpers
import d.i.d.t.a0

object QueryResultMapper : io.reactivex.functions.Function<a0, Any> {
	override fun apply(
		query: a0
	): Any {
		val list = CommonHelpers.newCheckedList(query, "query")

		val items = query.mapNotNull { snapshot ->
			var item: BriveRiaModel? = null
			val map = snapshot.b()
			// Snapshots with no data map or failing the check are dropped instead of mapped to
			// null.
			if (map != null && snapshot.a()) {
				val id = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
				item = GsonProvider.gson.fromJson(id, BriveRiaModel::class.java)
			}
			item
		}

		list.addAll(items)

		return list
	}
}
