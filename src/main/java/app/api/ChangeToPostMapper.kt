package app.api

import app.remote.model.Model
import app.remote.model.TypedItem
import app.util.helpers.CommonHelpers
import kotlin.NoWhenBranchMatchedException

object ChangeToPostMapper : io.reactivex.functions.Function<d.i.d.t.a0, MutableList<TypedItem<Model>>> {
    override fun apply(snapshot: d.i.d.t.a0): MutableList<TypedItem<Model>> {
        return snapshot.a().filter {
            // Changes with b.d_5.a_4 true are dropped, so the flag passed to TypedItem is false
            // here.
            !it.b.d_5.a_4
        }.mapNotNull { change ->
            val snapshot = change.b
            val map = snapshot.b()
            // Absent documents, null data or a null decode give null and are left out of the
            // result.
            val typedResponse: Model? = if (map != null && snapshot.a()) {
                val json = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
                GsonProvider.gson().fromJson(json, SolveModel::class.java)
            } else null
            typedResponse?.let {
                // change type ordinal mapped to the item's type code
                val type = when (change.a.ordinal) {
                    // Code equals ordinal plus one: 0 to 1, 1 to 2, 2 to 3; higher ordinals throw.
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
                TypedItem(it, type, change.b.d_5.a_4)
            }
        }.toMutableList()
    }
}
