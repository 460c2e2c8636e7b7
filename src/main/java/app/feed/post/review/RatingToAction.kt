/*
 * Wraps a rating in a SetIntValue action, truncating the fraction, so 3.5 becomes 3.
 */
package app.feed.post.review

import app.event.SetIntValue
import app.store2.ViewAction

object RatingToAction : (Float) -> ViewAction {

    override fun invoke(p1: Float): ViewAction {
        return SetIntValue(p1.toInt())
    }
}
