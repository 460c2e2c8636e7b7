/*
 * Casts each value to d.l.a.c.c.a.b and emits what its b() returns; other types throw.
 */
package app.room.state

import io.reactivex.functions.Function

object ResponseBodyExtractor : Function<Any?, Any?> {

    override fun apply(t: Any?): Any? {
        val response = t as d.l.a.c.c.a.b

        return response.b()
    }
}
