package app.remote.rx

import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Runs the query once: its snapshot is the success value (empty results included), a failed read
 * is the error.
 */
class QueryMaybeOnSubscribe(private val query: Query) : MaybeOnSubscribe<QuerySnapshot> {
    override fun subscribe(emitter: MaybeEmitter<QuerySnapshot>) {
        query.get()
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener {
                if (!emitter.isDisposed) {
                    emitter.onError(it)
                }
            }
    }
}
