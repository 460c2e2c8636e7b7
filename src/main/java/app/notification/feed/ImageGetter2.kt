/*
 * Extracts the image field from an ItemNotificationModel, the type ImageBinder consumes.
 */
package app.notification.feed

import app.model2.ImageModel

object ImageGetter2 : (ItemNotificationModel) -> ImageModel {

    override fun invoke(t: ItemNotificationModel): ImageModel {
        return t.image
    }
}
