/*
 * Holds the state of one like notification and compares it by value across all five fields.
 */
package app.notification.feed

import android.text.SpannedString
import app.model2.ImageModel
import app.store2.ViewModelState
import java.util.Date

class LikeNotificationModel(
	val target: NotificationTarget,
	var userId: String, val created: Date,
	var content: SpannedString,
	var image: ImageModel
) : ViewModelState {
	
	override fun equals(other: Any?): Boolean {
		val a = this
		return (a === other) || ((other is LikeNotificationModel)
			&& (a.target == other.target) && (a.userId == other.userId) && (a.created == other.created)
			&& (a.content == other.content) && (a.image == other.image))
	}
	
	override fun hashCode(): Int {
		val a = this
		// Folds the five field hashes with the multiplier 31, in the order equals compares them,
		// so equal models produce equal hashes.
		return (31 *
				(31 *
					(31 * (31 * a.target.hashCode() + a.userId.hashCode()) + a.created.hashCode()) +
						a.content.hashCode()) +
				a.image.hashCode())
	}
	
	override fun toString(): String {
		val a = this
		// The printed label is ItemNotificationLikeModel, and the target appears under the key
		// id=.
		return "ItemNotificationLikeModel(id=" + a.target + ", " + "userId=" + a.userId + ", " +
			"created=" + a.created + ", " + "content=" + a.content + ", " + "image=" + a.image + ")"
	}
	
}
