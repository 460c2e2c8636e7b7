package app.api

import d.i.d.t.y

class ReviewQueryBuilder : (y) -> y {
	/**
	 * Results come newest first by created, with is_review matched against false.
	 */
	override fun invoke(
		query: y
	): y = query
		.k("is_review", false)
		.e("created", y.a.DESCENDING)
}
