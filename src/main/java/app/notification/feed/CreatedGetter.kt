/*
 * Selects the creation date of a like notification model for binding.
 */
package app.notification.feed

import java.util.Date

internal object CreatedGetter : Function1<LikeNotificationModel, Date> {
	override fun invoke(model: LikeNotificationModel): Date = model.created
}
