package app.api

import com.google.firebase.firestore.Query

/**
 * The users_following documents of what userId still follows, of the given type (0 users, 1 topics,
 * 2 productions), newest update first.
 */
class FollowingQuery(private val userId: String, private val type: Int) : (Query) -> Query {
    override fun invoke(query: Query): Query = query
        .whereEqualTo("user_id", userId)
        .whereEqualTo("type", type)
        .whereEqualTo("is_following", true)
        .orderBy("updated", Query.Direction.DESCENDING)
}
