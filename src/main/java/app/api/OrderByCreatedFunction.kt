/*
 * Sorts a Firestore query in ascending order by its created field.
 */
package app.api

import com.google.firebase.firestore.Query

class OrderByCreatedFunction : (Query) -> Query {
    override fun invoke(p1: Query): Query {
        return p1.orderBy("created")
    }
}
