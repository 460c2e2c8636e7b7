/*
 * Rx predicate that lets a Boolean through only when it is true.
 */
package app.room.ui

import io.reactivex.functions.Predicate

object IsTrueFilter : Predicate<Boolean> {
    override fun test(bool: Boolean): Boolean {
        return bool
    }

}
