package app.solve.sync

import io.reactivex.Observable
import io.reactivex.functions.Function
import l4.d.y.e.d.q

object ListToObservable3 : f<List<Any>, k<Any>> {
    /**
     * An empty list yields no elements.
     */
    override fun apply(list: List<Any>): k<Any> {
        // emits each element of the list
        return q(list)
    }
}
