/*
 * Limits a query to one user's posts that are published, public and not deleted, with the most
 * recently updated first. In Firestore, equality filters combined with ordering on another field
 * require a matching composite index.
 */
package app.api

import com.google.firebase.firestore.Query

class PublishedPostsQuery(
        private val userId: String
) : Function1<Query, Query> {

    override fun invoke(query: Query): Query {
        return query.whereEqualTo("published", true)
                .whereEqualTo("is_public", true)
                .whereEqualTo("deleted", false)
                .whereEqualTo("user_id", userId)
                .orderBy("updated", Query.Direction.DESCENDING)
    }
}
