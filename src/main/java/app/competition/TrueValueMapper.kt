/*
 * Maps the upload's emission to SetBooleanValue(true), marking the competition finished.
 */
package app.competition

import app.event.SetBooleanValue
import io.reactivex.functions.Function

object TrueValueMapper : Function<Unit, SetBooleanValue> {
    override fun apply(t: Unit): SetBooleanValue {
        return SetBooleanValue(true)
    }
}
