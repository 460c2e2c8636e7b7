/*
 * Orders items by PostModel.top descending; non-PostModel items throw ClassCastException.
 */
package app.post.actions

import app.model.topic.PostModel

class ScoreComparator<T> : Comparator<T> {

    override fun compare(p: T, p2: T): Int {
        return compareValues((p2 as PostModel).top, (p as PostModel).top)
    }
}
