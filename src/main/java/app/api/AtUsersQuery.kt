/*
 * Narrows a query to documents whose at_users array holds userId, newest created first.
 */
package app.api

import com.google.firebase.firestore.Query

class AtUsersQuery(private val userId: String) : (Query) -> Query {
    override fun invoke(query: Query): Query {
        return query.whereArrayContains("at_users", userId).orderBy("created", Query.Direction.DESCENDING)
    }
}
