/*
 * Keeps only the first value from an Int observable, then completes.
 */
package app.algorithmlist

import io.reactivex.Observable

internal val takeFirst: Observable<Int>.() -> Observable<Int> = { take(1) }
