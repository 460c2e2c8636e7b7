/*
 * A predicate that passes only true values, used by FilterTrueFunction.
 */
package app.ui.main

import io.reactivex.functions.Predicate

object BooleanTrueFilter : Predicate<Boolean> {
    override fun test(it: Boolean): Boolean {
        return it == true
    }
}
