/*
 * Wraps a Kotlin function as an RxJava Function so it can be passed to map.
 */
package app.calendar.items

import io.reactivex.functions.Function

class MapperAdapter<T : Any, R : Any>(val mapper: (T) -> R) :Function<T, R> {

    override fun apply(it: T) = mapper(it)
}
