package app.api

import app.model.solve.SessionModel
import app.remote.model.TypedItem
import app.util.helpers.CommonHelpers
import d.i.d.t.a0
import kotlin.NoWhenBranchMatchedException

object DocumentChangeMapper : io.reactivex.functions.Function<Any, Any> {
	override fun apply(
		it: Any
	): List<TypedItem<SessionModel>> {
		// Input must be the query result; any other type throws ClassCastException here.
		it as a0
		return it.a()
			.filterNot { change ->
				change.b.d_5.a_4
			}
			.mapNotNull { change ->
				var item: SessionModel? = null
				val snapshot1 = change.b
				val map = snapshot1.b()
				if (map != null && snapshot1.a()) {
					val id = CommonHelpers.putAndConvertValue(snapshot1, map, "id", map)
					item = GsonProvider.gson.fromJson(id, SessionModel::class.java)
				}
				// Changes whose data fails to parse are skipped before their change type is worked
				// out.
				item?.let {
					// Change type by declaration order: 1, 2 or 3
					val type = when (change.a.ordinal) {
						0 -> 1
						1 -> 2
						2 -> 3
						else -> throw NoWhenBranchMatchedException()
					}
					val snapshot2 = change.b
					TypedItem(
						remote = it,
						type = type,
						isPending = snapshot2.d_5.a_4
					)
				}
			}
	}
}
