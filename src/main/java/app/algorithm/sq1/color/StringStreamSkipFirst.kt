/*
 * Drops the first string a stream emits and passes all later ones.
 */
package app.algorithm.sq1.color

import io.reactivex.Observable

internal val StringStreamSkipFirst: (Observable<String>) -> Observable<String> = {

    it.skip(1)

}
