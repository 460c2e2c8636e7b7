/*
 * Maps a numeric sign-in result to mutations. 0 gives Dismiss and 1 gives GoToEditInfo; any other
 * value completes without emitting.
 */
package app.login

import app.event.GoToEditInfo
import app.event.Dismiss

import io.reactivex.Observable
import io.reactivex.functions.Function

import app.store2.Mutation

object SyncChoiceMapper : Function<Int, Observable<Mutation>> {
    override fun apply(value: Int): Observable<Mutation> = when (value) {
        0 -> Observable.just<Mutation>(Dismiss)
        1 -> Observable.just<Mutation>(GoToEditInfo)
        else -> Observable.empty()
    }
}
