/*
 * Drops the first emission of a string stream and passes later ones through.
 */
package app.solve.detail

import io.reactivex.Observable

object SkipFirstFunction : (Observable<String>) -> Observable<String> {
    override fun invoke(o: Observable<String>) = o.skip(1)
}
