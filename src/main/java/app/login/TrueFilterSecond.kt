/*
 * Same rule as TrueFilter: only true values pass.
 */
package app.login

import io.reactivex.functions.Predicate

object TrueFilterSecond : Predicate<Boolean> {
    override fun test(value: Boolean) = value
}
