/*
 * Keeps only the images whose hasUrl() is true, adding them in input order to the list from
 * CommonHelpers.newCheckedListFrom and returning that list.
 */
package app.api

import app.model2.ImageModel
import app.util.helpers.CommonHelpers
import io.reactivex.functions.Function

object ActiveItemsFilter : Function<List<ImageModel>, List<ImageModel>> {
    override fun apply(t: List<ImageModel>): List<ImageModel> {
        val list = CommonHelpers.newCheckedListFrom(t, "it") as ArrayList<ImageModel>
        for (item in t) {
            if (item.hasUrl()) {
                list.add(item)
            }
        }
        return list
    }
}
