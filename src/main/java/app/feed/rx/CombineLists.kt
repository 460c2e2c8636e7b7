/*
 * Concatenates two lists into a new list: [a] and [b, c] give [a, b, c].
 */
package app.feed.rx

import io.reactivex.functions.BiFunction

object CombineLists : BiFunction<List<*>, List<*>, List<*>> {
    override fun apply(list: List<*>, list2: List<*>): List<*> {
        return list + list2
    }
}
