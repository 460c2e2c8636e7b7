package app.api

import app.flow.orderByDesc
import app.flow.whereEqual
import com.google.firebase.firestore.Query as FirestoreQuery

/** Narrows a query to followed entries of [contentId], ordered by "updated" descending. */
class FollowContentFilter(private val contentId: String) : (FirestoreQuery) -> FirestoreQuery {
    override fun invoke(input: FirestoreQuery): FirestoreQuery {
        // Equality filters plus ordering on "updated" need a matching composite Firestore index.
        return input
            .whereEqual("content_id", contentId)
            .whereEqual("is_following", true)
            .orderByDesc("updated")
    }
}
