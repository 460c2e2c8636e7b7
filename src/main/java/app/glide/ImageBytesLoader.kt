/*
 * Returns an Observable of the bytes stored at a path, loaded through StoragePath.SolverPath.
 */
package app.glide

import app.api.StoragePath
import io.reactivex.Observable

object ImageBytesLoader : Function1<String, Observable<ByteArray>> {
    override fun invoke(path: String): Observable<ByteArray> {
        return StoragePath.SolverPath(path).load()
    }
}
