/*
 * Downloads a scramble list for a puzzle type and variant from Firebase Storage and parses it with
 * ScramblerParser. The storage key comes from ScrambleRepository; a type with no key gives an
 * empty Observable, so no download happens.
 */
package app.solve.sync

import app.algorithm.dao.ScrambleRepository
import app.flow.downloadBytes
import app.model2.DownloadScrambleModel
import durdinapps.rxfirebase2.RxFirebaseStorage
import app.request.CacheBackedRequest
import com.google.firebase.storage.FirebaseStorage
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ScramblerLoader(
    val puzzleType: Int,
    val variant: Int
) : CacheBackedRequest<MutableList<DownloadScrambleModel>>() {
    override fun action(): Observable<MutableList<DownloadScrambleModel>> {
        return ScrambleRepository
            .getTypeKey(puzzleType)
            ?.let { key ->
                val path = "scrambler/$key/$variant"
                val timeout: Long? = 5000L
                val download = if (timeout != null) {
                    FirebaseStorage.getInstance()
                        .getReference(path)
                        .downloadBytes(timeout)
                } else {
                    RxFirebaseStorage
                        .getBytes(FirebaseStorage.getInstance().getReference(path), Long.MAX_VALUE)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .doOnError { it.printStackTrace() }
                }

                // Each downloaded byte array becomes one emitted list.
                download.map(ScramblerParser.instance)
            } ?: Observable.empty<MutableList<DownloadScrambleModel>>()
    }

    override fun getState() = 3
}
