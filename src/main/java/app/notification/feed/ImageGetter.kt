/*
 * Selects the image model of a like notification model for binding.
 */
package app.notification.feed

import app.model2.ImageModel

internal object ImageGetter : Function1<LikeNotificationModel, ImageModel> {
    override fun invoke(model: LikeNotificationModel): ImageModel = model.image
}
