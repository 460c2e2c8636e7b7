package app.algorithm.sync

import app.migration.SessionManager

/**
 * Starts one download per missing note id; an id already being fetched is not requested again
 * until its fetch ends.
 */
object NoteFetchGuard {
    private val pending = HashSet<String>()

    fun fetchNote(id: String) {
        if (pending.add(id)) {
            val disposable = AlgorithmNoteRequest(id).request()
                .doFinally { pending.remove(id) }
                .subscribe()
            SessionManager.disposables.add(disposable)
        }
    }
}
