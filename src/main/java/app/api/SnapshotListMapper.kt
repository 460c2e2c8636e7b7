package app.api

import app.data.DataList
import app.model.topic.PostModel
import app.util.helpers.CommonHelpers

object SnapshotListMapper : io.reactivex.functions.Function<d.i.d.t.a0, DataList<PostModel>> {
    override fun apply(snapshot: d.i.d.t.a0): DataList<PostModel> {
        val items = CommonHelpers.newCheckedList<PostModel>(snapshot, "it")
        for (it in snapshot) {

            val map = CommonHelpers.getCheckedMap(it, "snapshot", "snapshot.data")
            // Documents where a() is false are skipped without a placeholder.
            val item = if (it.a()) {
                val bytes = CommonHelpers.putAndConvertValue(it, map, "id", map)
                val response = GsonProvider.gson().fromJson(bytes, PostModel::class.java)
                response
            } else null
            item?.let(items::add) ?: continue
        }
        // The first list holds only decoded documents, so it can be shorter than the snapshot list
        // and indices need not match.
        return DataList(items, snapshot.toList())
    }
}
