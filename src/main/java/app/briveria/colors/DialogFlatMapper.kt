/*
 * Maps each click to a new color Observable, so every subscription shows its own dialog.
 */
package app.briveria.colors

import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableCreate

class DialogFlatMapper(val view: TextView) : Function<Unit, Observable<Int>> {
    override fun apply(u: Unit): Observable<Int> {
            return ObservableCreate<Int>(DialogColorSource(this))
        }
    }
