package app.api

import app.data.DataList
import app.util.helpers.CommonHelpers
import app.model.topic.PostModel
import d.i.d.t.a0

object SnapshotPageMapper : io.reactivex.functions.Function<a0, Any> {
	override fun apply(
		query: a0
	): Any {
		val list = CommonHelpers.newCheckedList(query, "it")

		// Snapshots failing the check are skipped, so a page can hold fewer items than the query
		// returned.
		val items = query.mapNotNull { snapshot ->
			var item: PostModel? = null
			val map = CommonHelpers.getCheckedMap(snapshot, "snapshot", "snapshot.data")
			if (snapshot.a()) {
				val id = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
				item = GsonProvider.gson.fromJson(id, PostModel::class.java)
			}
			item
		}

		list.addAll(items)

		// The last snapshot becomes the page key; it is null when the query is empty.
		return DataList(
			list = list,
			pageKey = query.lastOrNull()
		)
	}
}
