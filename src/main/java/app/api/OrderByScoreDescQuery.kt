/*
 * Orders by "score" descending and breaks ties on "created" descending, so among equal scores
 * newer entries come first.
 */
package app.api

import com.google.firebase.firestore.Query

class OrderByScoreDescQuery : (Query) -> Query {
    override fun invoke(query: Query) =
        query.orderBy("score", Query.Direction.DESCENDING).orderBy("created", Query.Direction.DESCENDING)
}
