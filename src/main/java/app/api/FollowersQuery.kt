package app.api

import com.google.firebase.firestore.Query

/**
 * The users_following documents of the users following userId (type 0, still following), newest
 * update first.
 */
class FollowersQuery(private val userId: String) : (Query) -> Query {
    override fun invoke(query: Query): Query = query
        .whereEqualTo("content_id", userId)
        .whereEqualTo("type", 0)
        .whereEqualTo("is_following", true)
        .orderBy("updated", Query.Direction.DESCENDING)
}
