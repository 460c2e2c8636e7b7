/*
 * Drops LoadCompleteMutation from a mutation stream and passes every other mutation on unchanged,
 * one at a time, for use with flatMap.
 */
package app.feed.list

import app.store2.Mutation
import app.store.list.LoadCompleteMutation
import io.reactivex.Observable
import io.reactivex.functions.Function

object MutationFilter : Function<Mutation, Observable<Mutation>> {
    @Throws(Exception::class)
    override fun apply(event: Mutation): Observable<Mutation> =
        if (event is LoadCompleteMutation) {
            Observable.empty()
        } else {
            Observable.just(event)
        }
}
