package app.api

import com.google.firebase.storage.UploadTask
import io.reactivex.functions.Function

object ReferenceIdMapper : Function<UploadTask.TaskSnapshot, String> {
    /**
     * Returns an empty string when it.metadata or its path is null.
     */
    override fun apply(it: UploadTask.TaskSnapshot): String = it.metadata?.path ?: ""
}
