package app.api

import com.google.android.gms.tasks.Task
import com.google.firebase.storage.StorageTask
import io.reactivex.functions.Consumer

/**
 * Tasks of any other type are left alone by the safe cast.
 */
class TaskCancelOnError(val task: Task<*>) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Stops the running storage task once the stream has failed.
        (task as? StorageTask<*>)?.cancel()
    }
}
