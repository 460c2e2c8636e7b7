/*
 * Selects the content text of a like notification model, so it can be bound on its own.
 */
package app.notification.feed

import android.text.SpannedString

internal object ContentGetter : Function1<LikeNotificationModel, SpannedString> {
    override fun invoke(model: LikeNotificationModel): SpannedString = model.content
}
