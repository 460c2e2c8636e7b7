package app.notification.feed

import app.model.topic.NormalPostDataModel
import com.google.firebase.Timestamp
import java.util.Date

/** A notification about a post. */
typealias PostTarget = NotificationTarget.PostTarget

/** A notification about a reply. */
typealias ReplyTarget = NotificationTarget.ReplyTarget

/** The date of a stored time; the like and comment records always carry one. */
internal fun Timestamp?.toDate(): Date = this!!.toDate()

/** The text of a post part; a review always carries its parts. */
internal val NormalPostDataModel?.content: String
    get() = this!!.content

/** The images of a post part; a review always carries its parts. */
internal val NormalPostDataModel?.images: List<app.model2.ImageModel>
    get() = this!!.images
