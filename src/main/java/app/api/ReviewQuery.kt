/*
 * Limits a query to documents flagged is_review, newest created first.
 */
package app.api

import com.google.firebase.firestore.Query

class ReviewQuery : (Query) -> Query {
    override fun invoke(query: Query): Query {
        return query.whereEqualTo("is_review", true).orderBy("created", Query.Direction.DESCENDING)
    }
}
