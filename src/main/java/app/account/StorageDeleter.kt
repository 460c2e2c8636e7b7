/*
 * Deletes the previous profile image named by the updater's path, trying it both as a direct
 * Firebase Storage reference and through storageRef, merged and subscribed without waiting.
 */
package app.account

import app.api.StorageRemoveSource
import app.flow.catchErrorWithRetry
import app.flow.storageRef
import com.google.firebase.storage.FirebaseStorage
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class StorageDeleter<T>(
    val updater: ProfilePhotoUpdater
): Consumer<T> {
    override fun accept(t: T) {
        val path = updater.path
        // A null or empty path skips both deletes, so a user with no earlier thumbnail triggers no
        // storage call.
        if (!path.isNullOrEmpty()) {
            val combined = Observable.merge(
                Observable.create(StorageRemoveSource(FirebaseStorage.getInstance().getReference(path)))
                    .catchErrorWithRetry(
                    false, 0, null
                ),
                Observable.create(StorageRemoveSource(path.storageRef()))
                    .catchErrorWithRetry(
                    false, 0, null
                )
            )
            combined.subscribe()
        }
    }
}
