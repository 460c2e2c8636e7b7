/*
 * Selects the creation date of an item notification model for binding.
 */
package app.notification.feed

import java.util.Date

object PostCreatedGetter : Function1<ItemNotificationModel, Date> {
	override fun invoke(model: ItemNotificationModel): Date = model.created
}
