/*
 * A stream transform that keeps only true values through BooleanTrueFilter and drops every false
 * one.
 */
package app.ui.main

import io.reactivex.Observable

object FilterTrueFunction : Function1<Observable<Boolean>, Observable<Boolean>> {
    override fun invoke(p1: Observable<Boolean>): Observable<Boolean> {
        return p1.filter(BooleanTrueFilter)
    }
}
