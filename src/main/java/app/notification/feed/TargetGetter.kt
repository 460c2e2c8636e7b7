/*
 * Selects the target of a like notification model, so the label can be bound.
 */
package app.notification.feed

internal object TargetGetter : Function1<LikeNotificationModel, NotificationTarget> {
    override fun invoke(model: LikeNotificationModel): NotificationTarget = model.target
}
