/*
 * Narrows a query to documents whose is_review is false, newest created first.
 */
package app.api

import com.google.firebase.firestore.Query

class ReviewQueryBuilder : (Query) -> Query {
	override fun invoke(
		query: Query
	): Query = query
		.whereEqualTo("is_review", false)
		.orderBy("created", Query.Direction.DESCENDING)
}
