/*
 * Caches solver output for each scramble string and starts solving in the background when an entry
 * is missing. On a miss for type 1 or 100, fetchScramble stores an empty placeholder and runs
 * ScrambleMapper on an io thread. ScrambleErrorHandler reacts to failures, and ScrambleSaver
 * replaces the placeholder with the results and posts Default. Callers get null on a miss and must
 * call again later.
 */
package app.event

import app.flow.catchErrorWithRetry
import app.flow.disposedBy
import app.migration.SessionManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object ScrambleCache {

	var scrambleCache: MutableMap<String, List<String>> = mutableMapOf()

    fun fetchScramble(scramble: String, type: Int): List<String>? {
		// A pending scramble hits here and returns the empty placeholder, so repeated calls
		// neither restart the work nor return null.
		scrambleCache[scramble]?.let { return it }
		// Other types are never stored, so every call for them returns null.
		if (listOf(1, 100).contains(type)) {
			// an empty entry marks the scramble as already being computed
			scrambleCache[scramble] = emptyList()
			Observable.just(scramble)
					.subscribeOn(Schedulers.io())
					.map(ScrambleMapper(scramble))
					.doOnError(ScrambleErrorHandler)
					.catchErrorWithRetry()
					.doOnNext(ScrambleSaver(scramble))
					.subscribe()
					.disposedBy(SessionManager.instance.disposables)
		}
		// Null means no result exists yet, either because solving has just started or because the
		// type is never solved.
		return null
	}
}
