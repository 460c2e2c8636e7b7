package app.api.rx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Runs function as one Firestore transaction per subscription, then emits Unit and completes, or
 * errors when the transaction fails.
 */
class TransactionRunner<T>(private val firestore: FirebaseFirestore, private val function: Transaction.Function<T>) :
    ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        firestore.runTransaction(function)
            .addOnSuccessListener {
                emitter.onNext(Unit)
                emitter.onComplete()
            }
            .addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
    }
}
