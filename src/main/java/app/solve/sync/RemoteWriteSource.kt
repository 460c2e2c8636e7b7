package app.solve.sync

import com.google.android.gms.tasks.Task
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits Unit and completes when the remote [write] succeeds, or its error when it fails.
 */
class RemoteWriteSource(private val write: Task<Void>) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        write.addOnSuccessListener { emitter.onNext(Unit); emitter.onComplete() }
            .addOnFailureListener { emitter.onError(it) }
    }
}
