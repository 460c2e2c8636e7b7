/*
 * Converts a CharSequence to a String for RxJava map calls.
 */
package app.briveria.colors

import io.reactivex.functions.Function

object ToStringMapper : Function<CharSequence, String> {
     override fun apply(input: CharSequence): String {
         return input.toString()
     }
 }
