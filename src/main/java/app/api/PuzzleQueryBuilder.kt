/*
 * Narrows a Firestore query to documents with the given puzzle id that are published, public and
 * not deleted.
 */
package app.api

import com.google.firebase.firestore.Query

class PuzzleQueryBuilder constructor(private val puzzleId: Int) : (Query) -> Query {

    override fun invoke(query: Query): Query {
        return query
            .whereEqualTo("puzzle", puzzleId)
            .whereEqualTo("published", true)
            .whereEqualTo("is_public", true)
            .whereEqualTo("deleted", false)
    }
}
