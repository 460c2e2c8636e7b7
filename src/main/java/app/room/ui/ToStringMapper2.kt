/*
 * Converts a CharSequence to a String with toString(), for use in Rx map.
 */
package app.room.ui

import io.reactivex.functions.Function

object ToStringMapper2 : Function<CharSequence, String> {
    override fun apply(cs: CharSequence): String {
        return cs.toString()
    }

}
