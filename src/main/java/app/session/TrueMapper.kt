/*
 * Rx mapper that turns every Unit emission into true.
 */
package app.session

object TrueMapper : io.reactivex.functions.Function<Unit, Boolean> {
    override fun apply(it: Unit): Boolean = true
}
