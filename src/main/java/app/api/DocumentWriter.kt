package app.api

import com.google.firebase.firestore.DocumentReference
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Writes [data] to the document and passes the result on to the emitter.
 */
class DocumentWriter<T> internal constructor(
    private val client: DocumentReference,
    private val data: MutableMap<String, Any?>
) : ObservableOnSubscribe<Unit> {
    /**
     * The complete listener fires after either success or failure.
     */
    override fun subscribe(
        emitter: ObservableEmitter<Unit>) = client.update(data)
        .addOnSuccessListener {
            emitter.onNext(Unit)
        }.addOnFailureListener {
            emitter.onError(it)
        }.addOnCompleteListener {
            emitter.onComplete()
        }.run {}

}
