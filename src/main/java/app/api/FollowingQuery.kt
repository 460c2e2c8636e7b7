package app.api

import com.google.firebase.firestore.Query

/**
 * What userId follows of one type (0 users, 1 topics, 2 productions): the records still on,
 * latest first.
 */
class FollowingQuery(
        private val userId: String,
        private val type: Int
) : Function1<Query, Query> {

    override fun invoke(query: Query): Query {
        return query.whereEqualTo("user_id", userId)
                .whereEqualTo("type", type)
                .whereEqualTo("is_following", true)
                .orderBy("updated", Query.Direction.DESCENDING)
    }
}
