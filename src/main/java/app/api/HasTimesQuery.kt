/*
 * Limits a query to documents whose has_times equals true, ordered by number descending.
 */
package app.api

import com.google.firebase.firestore.Query

class HasTimesQuery : (Query) -> Query {
    override fun invoke(query: Query): Query {
        return query.whereEqualTo("has_times", true).orderBy("number", Query.Direction.DESCENDING)
    }
}
