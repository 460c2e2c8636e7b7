/*
 * Maps every string, whatever its content, to the single GoToEditInfo mutation.
 */
package app.login

import app.event.GoToEditInfo

import io.reactivex.functions.Function

import app.store2.Mutation

object GoToEditInfoMapper : Function<String, Mutation> {
    override fun apply(value: String): Mutation = GoToEditInfo
}
