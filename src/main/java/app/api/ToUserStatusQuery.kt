/*
 * Filters a query to entries for toUserId with status 1, newest "updated" first. In Firestore,
 * this mix of equality filters and ordering needs a composite index.
 */
package app.api

import com.google.firebase.firestore.Query

class ToUserStatusQuery(private val toUserId: String) :
    (Query) -> Query {
    override fun invoke(query: Query) =
        query.whereEqualTo("to_user_id", toUserId)
            .whereEqualTo("status", 1).orderBy("updated", Query.Direction.DESCENDING)
}
