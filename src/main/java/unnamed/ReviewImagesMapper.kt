package unnamed

import app.model2.ImageModel
import io.reactivex.functions.Function

/**
 * One per review part (pros, cons, verdict): keeps the images that were uploaded, in order.
 */
enum class ReviewImagesMapper : Function<List<ImageModel>, List<ImageModel>> {
    PROS, CONS, VERDICT;

    override fun apply(images: List<ImageModel>): List<ImageModel> = images.filter { it.hasUrl() }
}
