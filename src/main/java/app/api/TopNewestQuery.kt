/*
 * Narrows a query to entries where top is 0 and is_review is false, newest first by created.
 */
package app.api

import com.google.firebase.firestore.Query

class TopNewestQuery : (Query) -> Query {
    override fun invoke(p1: Query): Query {
        return p1.whereEqualTo("top", 0).whereEqualTo("is_review", false)
                .orderBy("created", Query.Direction.DESCENDING)
    }
}
