/*
 * Applies the orderByDesc helper on the created field to a given query.
 */
package app.api

import app.flow.orderByDesc
import com.google.firebase.firestore.Query

class CreatedOrderMapper : (Query) -> Query {
    override fun invoke(query: Query): Query {
        return query.orderByDesc("created")
    }
}
