package app.cube.resource

import android.content.Context
import app.cube.coords.HintCache
import app.cube.timer.DownloadResultNotifier
import app.cube.timer.DownloadingNotifier
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads hint files into the hint directory.
 */
object ResourceLoader {
    /**
     * Emits true once every file is present. Nothing missing emits true at once; otherwise the
     * download is announced, runs off the main thread, and its result is told to the user.
     */
    fun load(files: List<String>, context: Context): Observable<Boolean> {
        if (files.isEmpty()) return Observable.just(true)
        return HintCache.ensureLoaded(files)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(DownloadingNotifier)
            .doOnNext(DownloadResultNotifier)
    }
}
