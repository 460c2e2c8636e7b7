package app.remote.rx

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.MetadataChanges
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Listens to the document: each snapshot is emitted, a listen error ends the stream, and
 * cancelling removes the listener.
 */
class DocumentFlowableOnSubscribe(
    private val ref: DocumentReference,
    private val metadataChanges: MetadataChanges
) : FlowableOnSubscribe<DocumentSnapshot> {
    override fun subscribe(emitter: FlowableEmitter<DocumentSnapshot>) {
        val registration = ref.addSnapshotListener(metadataChanges) { snapshot, error ->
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
