package app.api

import com.google.firebase.firestore.Query

/**
 * Users following userId: follow records of type 0 (a user) whose content is userId and that are
 * still on, latest first.
 */
class FollowersQuery(
        private val userId: String
) : Function1<Query, Query> {

    override fun invoke(query: Query): Query {
        return query.whereEqualTo("content_id", userId)
                .whereEqualTo("type", 0)
                .whereEqualTo("is_following", true)
                .orderBy("updated", Query.Direction.DESCENDING)
    }
}
