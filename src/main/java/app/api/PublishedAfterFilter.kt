/*
 * Narrows a query to published, public, undeleted documents whose updated value is strictly later
 * than timeMillis, read as epoch milliseconds.
 */
package app.api

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import java.util.Date

class PublishedAfterFilter(private val timeMillis: Long) : (Query) -> Query {
    override fun invoke(query: Query) = query
        .whereEqualTo("published", true)
        .whereEqualTo("is_public", true)
        .whereEqualTo("deleted", false)
        .whereGreaterThan("updated", Timestamp(Date(timeMillis)))
}
