package app.calendar.items

import app.following.model.StatusModel
import com.milerix.app.box.Journal

/** The time spent on a day's journal, in milliseconds. */
val Journal.duration: Long
    get() = time

/** Unread likes of the signed-in user. */
val StatusModel.likeUnread: Int
    get() = like_unread

/** Unread comments of the signed-in user. */
val StatusModel.commentUnread: Int
    get() = comment_unread

/** Unread mentions of the signed-in user. */
val StatusModel.mentionUnread: Int
    get() = mention_unread

/** Sizes of the calendar grid. */
object CalendarMetrics {
    /** The width of one column of the month header, the same as one week column. */
    val monthWidth: Int
        get() = GithubRecyclerAdapter.spacing
}
