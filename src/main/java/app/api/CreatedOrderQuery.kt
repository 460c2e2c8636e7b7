/*
 * Sorts the query by the created field, which Firestore orders ascending by default.
 */
package app.api

import com.google.firebase.firestore.Query

class CreatedOrderQuery : Function1<Query, Query> {
    override fun invoke(fq: Query): Query {
        return fq.orderBy("created")
    }
}
