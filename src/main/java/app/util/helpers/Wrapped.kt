package app.util.helpers

import io.reactivex.Observable

/**
 * Carries only completion and errors on, with each item turned into Unit.
 */
fun Observable<*>.wrapped(): Observable<Unit> = map { Unit }
