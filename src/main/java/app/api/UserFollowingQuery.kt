/*
 * Filters a query with the whereEqual helper on user_id, on is_following set to true, and on the
 * given type number. It then applies orderByDesc on the updated field.
 */
package app.api

import app.flow.orderByDesc
import app.flow.whereEqual
import com.google.firebase.firestore.Query

class UserFollowingQuery(
        private val userId: String,
        private val type: Int
) : Function1<Query, Query> {

    override fun invoke(query: Query): Query {
        return query.whereEqual(
                "user_id", userId
        ).whereEqual(
                "is_following", true
        ).whereEqual(
                "type", type
        ).orderByDesc(
                "updated"
        )
    }
}
