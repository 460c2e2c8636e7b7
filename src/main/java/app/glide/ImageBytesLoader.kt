package app.glide

import app.api.StoragePath
import io.reactivex.Observable

/**
 * Maps a storage path to its bytes, loaded through SolverPath.
 */
object ImageBytesLoader : Function1<String, k<ByteArray>> {
    override fun invoke(path: String): k<ByteArray> {
        return StoragePath.SolverPath(path).load()
    }
}
