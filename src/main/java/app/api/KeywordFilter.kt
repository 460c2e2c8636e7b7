package app.api

import com.google.firebase.firestore.Query
import java.util.Locale

/**
 * Filters documents by [keyword] among their keywords.
 * @property keyword keyword to filter by, compared in lower case.
 */
class KeywordFilter(private val keyword: String): (Query) -> Query {
    override fun invoke(query: Query) = query
        .whereArrayContains("keywords", keyword.lowercase(Locale.US))
}
