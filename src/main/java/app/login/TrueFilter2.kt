/*
 * Predicate that passes a Boolean through unchanged, so a filter keeps only true values.
 */
package app.login

import io.reactivex.functions.Predicate

internal object TrueFilter2 : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean {
        return it
    }
}
