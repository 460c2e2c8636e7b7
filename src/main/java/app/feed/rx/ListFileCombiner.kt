/*
 * Returns a new list with the file appended, leaving the input untouched.
 */
package app.feed.rx

import io.reactivex.functions.BiFunction
import java.io.File

object ListFileCombiner : BiFunction<List<Any>, File, List<Any>> {
    override fun apply(t1: List<Any>, t2: File): List<Any> {
        return t1.plus(listOf(t2))
    }
}
