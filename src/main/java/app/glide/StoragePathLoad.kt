package app.glide

import app.api.StoragePath
import io.reactivex.Observable

/**
 * The bytes stored at this path, downloaded without a size limit.
 */
fun StoragePath.load(): Observable<ByteArray> = download()
