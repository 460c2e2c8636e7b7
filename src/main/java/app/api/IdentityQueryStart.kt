/*
 * Returns the given query unchanged, adding no filter or ordering.
 */
package app.api

import com.google.firebase.firestore.Query

class IdentityQueryStart : Function1<Query, Query> {
    override fun invoke(p1: Query): Query {
        return p1
    }
}
