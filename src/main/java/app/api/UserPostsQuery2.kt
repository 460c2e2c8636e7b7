/*
 * Limits a query to one user's published, not-deleted posts with the newest update first; unlike
 * PublishedPostsQuery, it does not check is_public.
 */
package app.api

import com.google.firebase.firestore.Query

class UserPostsQuery2(
        private val userId: String
) : Function1<Query, Query> {

    override fun invoke(query: Query): Query {
        return query.whereEqualTo("deleted", false)
                .whereEqualTo("published", true)
                .whereEqualTo("user_id", userId)
                .orderBy("updated", Query.Direction.DESCENDING)
    }
}
