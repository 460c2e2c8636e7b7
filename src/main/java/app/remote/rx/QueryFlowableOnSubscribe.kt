package app.remote.rx

import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Listens to the query: each snapshot is emitted, a listen error ends the stream, and cancelling
 * removes the listener.
 */
class QueryFlowableOnSubscribe(
    private val query: Query,
    private val metadataChanges: MetadataChanges
) : FlowableOnSubscribe<QuerySnapshot> {
    override fun subscribe(emitter: FlowableEmitter<QuerySnapshot>) {
        val registration = query.addSnapshotListener(metadataChanges) { snapshot, error ->
            if (error != null) {
                if (!emitter.isCancelled) {
                    emitter.onError(error)
                }
            } else if (snapshot != null) {
                emitter.onNext(snapshot)
            }
        }
        emitter.setCancellable { registration.remove() }
    }
}
