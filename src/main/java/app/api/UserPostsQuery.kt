package app.api

import com.google.firebase.firestore.Query

/**
 * Filters by [userId] being among the mentioned users, newest first.
 */
class UserPostsQuery(private val userId: String): (Query) -> Query {
    /**
     * Combining array-contains with orderBy on created needs a composite Firestore index.
     */
    override fun invoke(query: Query) = query.whereArrayContains("at_users", userId)
        .orderBy("created", Query.Direction.DESCENDING)
}
