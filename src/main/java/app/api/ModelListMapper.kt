/*
 * Turns a Firestore query snapshot into a DataList of CoinPrice objects. Each existing document's
 * data, passed with its snapshot and the key "id" to CommonHelpers.putAndConvertValue, becomes
 * JSON that Gson parses.
 */
package app.api

import app.data.DataList
import app.remote.model.CoinPrice
import app.util.helpers.CommonHelpers
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.functions.Function

object ModelListMapper : Function<QuerySnapshot, DataList<CoinPrice>> {
  override fun apply(it: QuerySnapshot): DataList<CoinPrice> {
    val a2 = CommonHelpers.newCheckedList(it, "it") as ArrayList<CoinPrice>
    for (document in it) {
        val obj = CommonHelpers.getCheckedMap(document, "snapshot", "snapshot.data")
            val data =
                if (document.exists()) {
                  val json = CommonHelpers.putAndConvertValue(document, obj, "id", obj)
                  val modelGSON = app.api.GsonProvider.gson
                  modelGSON.fromJson(json, CoinPrice::class.java)
                } else {
                    null
                }
            // Documents that give null are left out, so the price list may be shorter than the
            // snapshot's document list.
            if (data != null) {
                a2.add(data)
            }
        }
        return DataList<CoinPrice>(a2, it.toList())
    }
}
