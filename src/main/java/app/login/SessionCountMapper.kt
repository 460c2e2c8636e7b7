/*
 * Wraps each running session count from the scan in a SetSessionCount mutation.
 */
package app.login

import app.event.SetSessionCount
import app.store2.Mutation
import io.reactivex.functions.Function

object SessionCountMapper: Function<Int, Mutation> {

    override fun apply(t: Int): Mutation = SetSessionCount(t)
}
