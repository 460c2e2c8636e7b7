/*
 * Adds newest-first ordering on the created field to whatever query it is given.
 */
package app.api

import com.google.firebase.firestore.Query

class CreatedOrderQuery2 : Function1<Query, Query> {

    override fun invoke(query: Query): Query {
        return query.orderBy("created", Query.Direction.DESCENDING)
    }
}
