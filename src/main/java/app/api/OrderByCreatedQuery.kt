/*
 * A query transformer that orders results by the "created" field, ascending.
 */
package app.api

import com.google.firebase.firestore.Query

class OrderByCreatedQuery : (Query) -> Query {
    override fun invoke(query: Query) = query.orderBy("created")
}
