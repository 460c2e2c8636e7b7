/*
 * Narrows a Firestore query to documents whose status equals 0, ordered by created with the newest
 * first.
 */
package app.api

import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Query.Direction.DESCENDING

class ActiveStatusDescQuery : Function1<Query, Query> {
    override fun invoke(p1: Query): Query {
        return p1.whereEqualTo("status", 0).orderBy("created", DESCENDING)
    }
}
