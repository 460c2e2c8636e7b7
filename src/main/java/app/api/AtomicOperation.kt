package app.api

import com.google.firebase.firestore.WriteBatch
import io.reactivex.Observable

/**
 * Commits the batch; emits one Unit when every write has applied, or the commit error.
 */
fun WriteBatch.atomicOperation(): Observable<Unit> = Observable.create(BatchCommitEmitter<Unit>(this))
