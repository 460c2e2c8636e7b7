/*
 * Runs after ProfilePathConsumer's document update emits. An empty origin means there is no
 * previous image, so nothing is deleted.
 */
package app.account

import app.api.remove
import app.flow.catchErrorWithRetry
import app.flow.thumbStorageRef
import com.google.firebase.storage.FirebaseStorage
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class StorageDeleteConsumer(val owner: ProfilePathConsumer) : Consumer<Unit> {

    override fun accept(t: Unit) {
        // Delete the previous image and its thumbnail once the new one is stored
        if (owner.task.origin.isNotEmpty()) {
            val path = owner
                .task
                .origin

            // Both removals run merged and independently of each other, and each is wrapped in
            // catchErrorWithRetry(false). The subscription is not kept, so neither outcome is
            // reported to the task.
            val ref = Observable.merge(
                FirebaseStorage.getInstance().getReference(path).remove().catchErrorWithRetry(false),
                path.thumbStorageRef().remove().catchErrorWithRetry(false)
            )

            ref.subscribe()
        }
    }

}
