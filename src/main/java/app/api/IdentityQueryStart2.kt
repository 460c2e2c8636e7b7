/*
 * Behaves like IdentityQueryStart: the query it receives is returned untouched.
 */
package app.api

import com.google.firebase.firestore.Query

class IdentityQueryStart2 : Function1<Query, Query> {
    override fun invoke(p1: Query): Query {
        return p1
    }
}
