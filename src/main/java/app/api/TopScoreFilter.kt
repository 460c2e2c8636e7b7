package app.api

import com.google.firebase.firestore.Query

/**
 * Keeps only documents whose top value is greater than zero.
 */
class TopScoreFilter : (Query) -> Query {
    /**
     * Documents with no numeric top field are also dropped by this range filter.
     */
    override fun invoke(query: Query): Query = query.whereGreaterThan("top", 0)
}
