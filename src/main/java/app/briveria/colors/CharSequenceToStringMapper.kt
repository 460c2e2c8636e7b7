/*
 * Converts any CharSequence to a String, for use as an RxJava mapping function.
 */
package app.briveria.colors

import io.reactivex.functions.Function

object CharSequenceToStringMapper : Function<CharSequence, String> {
     override fun apply(text: CharSequence): String {
         return text.toString()
     }
 }
