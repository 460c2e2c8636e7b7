/*
 * Builds a new list that keeps only the images whose hasUrl() returns true, in their original
 * order. An empty input gives an empty list.
 */
package app.api

import app.model2.ImageModel
import io.reactivex.functions.Function

object ValidItemFilter : Function<List<ImageModel>, List<ImageModel>> {

    override fun apply(t: List<ImageModel>): List<ImageModel> {
        return ArrayList<ImageModel>().apply {
            t.forEach { image ->
                if (image.hasUrl()) {
                    add(image)
                }
            }
        }
    }
}
