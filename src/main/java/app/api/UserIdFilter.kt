package app.api

import com.google.firebase.firestore.Query

/**
 * Filters documents by user Id, newest first.
 * @property userId Id to filter by
 */
class UserIdFilter(private val userId: String) : (Query) -> Query {
    /**
     * Equality on user_id with orderBy on created needs a composite index.
     */
    override fun invoke(query: Query): Query = query
        .whereEqualTo("user_id", userId)
        .orderBy("created", Query.Direction.DESCENDING)
}
