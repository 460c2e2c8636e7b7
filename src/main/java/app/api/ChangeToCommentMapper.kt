package app.api

import app.remote.model.Model
import app.remote.model.TypedItem
import app.util.helpers.CommonHelpers
import kotlin.NoWhenBranchMatchedException

object ChangeToCommentMapper : io.reactivex.functions.Function<d.i.d.t.a0, MutableList<TypedItem<Model>>> {
    override fun apply(snapshot: d.i.d.t.a0): MutableList<TypedItem<Model>> {
        return snapshot.a().filter {
            // Only changes with b.d_5.a_4 false survive, so every TypedItem flag below is false.
            !it.b.d_5.a_4
        }.mapNotNull { change ->
            val snapshot = change.b
            val map = snapshot.b()
            // When the document is absent, its data is null or decoding yields null, the change is
            // dropped.
            val typedResponse: Model? = if (map != null && snapshot.a()) {
                val json = CommonHelpers.putAndConvertValue(snapshot, map, "id", map)
                GsonProvider.gson().fromJson(json, BriveRiaModel::class.java)
            } else null
            typedResponse?.let {
                // change type ordinal mapped to the item's type code
                val type = when (change.a.ordinal) {
                    // Ordinal plus one gives the code, e.g. ordinal 2 gives 3; anything past 2
                    // throws.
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
