/*
 * Converts a Firestore query snapshot into a DataList of PriceModel objects, each parsed by Gson
 * from the JSON that CommonHelpers.putAndConvertValue builds for a document.
 */
package app.api

import app.data.DataList
import app.following.model.PriceModel
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object DetailListMapper : Function<QuerySnapshot, DataList<PriceModel>> {
  override fun apply(t: QuerySnapshot): DataList<PriceModel> {
    val list = CommonHelpers.newCheckedList(t, "it") as ArrayList<PriceModel>
    for (snapshot in t) {
      val data = CommonHelpers.getCheckedMap(snapshot, "snapshot", "snapshot.data")
      val item = if (snapshot.exists()) {
        val json = CommonHelpers.putAndConvertValue(snapshot, data, "id", data)
        GsonProvider.gson.fromJson(json, PriceModel::class.java)
      } else {
        null
      }
      // Null items, which come from snapshots that do not exist, are dropped, while the second
      // DataList argument still holds all documents.
      if (item != null) {
        list.add(item)
      }
    }
    return DataList(list, t.toList())
  }
}
