/*
 * RxJava predicate that lets a Boolean through only when it is true.
 */
package app.premium

import io.reactivex.functions.Predicate

object TrueFilter2 : Predicate<Boolean> {
    override fun test(t: Boolean) = t
}
