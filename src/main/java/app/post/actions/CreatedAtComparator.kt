/*
 * Orders items by their createdAt value, ascending, treating every item as a SimpleUserModel.
 */
package app.post.actions

import app.following.model.SimpleUserModel

class CreatedAtComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Both arguments must be SimpleUserModel or the cast throws; compareValues puts a null
        // createdAt before any non-null one.
        val d1 = (left as SimpleUserModel).createdAt
        val d2 = (right as SimpleUserModel).createdAt
        return compareValues(d1, d2)
    }
}
