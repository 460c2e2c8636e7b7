package app.api

import com.google.firebase.firestore.Query

/**
 * Likes that userId received: like records on userId's content that are still on (status 1),
 * latest first.
 */
class UserLikeQuery(
        private val userId: String
) : Function1<Query, Query> {

    override fun invoke(query: Query): Query {
        return query.whereEqualTo("to_user_id", userId)
                .whereEqualTo("status", 1)
                .orderBy("updated", Query.Direction.DESCENDING)
    }
}
