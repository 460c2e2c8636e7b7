/*
 * An RxJava predicate that passes a Boolean only when it is true.
 */
package app.competition

import io.reactivex.functions.Predicate

object IsTruePredicate : Predicate<Boolean> {

    override fun test(it: Boolean): Boolean {
        return it == true
    }
}
