/*
 * Adds a descending sort on the created field, so the newest documents come first.
 */
package app.api

import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Query.Direction.DESCENDING

class CreatedDescOrderQuery : Function1<Query, Query> {
    override fun invoke(p1: Query): Query {
        return p1.orderBy("created", DESCENDING)
    }
}
