/*
 * Passes a boolean only when it is true.
 */
package app.login

import io.reactivex.functions.Predicate

object TrueFilter : Predicate<Boolean> {
    override fun test(value: Boolean) = value
}
