package app.flow.storage.image

import app.flow.compressImage
import io.reactivex.Observable
import java.io.File

/**
 * Compresses each file with compressImage(maxSize), one after another, and emits the results as
 * one list in the input order.
 */
fun List<File>.compress(maxSize: Int): Observable<List<File>> =
    Observable.fromIterable(this)
        .concatMap { it.compressImage(maxSize) }
        .toList()
        .toObservable()
