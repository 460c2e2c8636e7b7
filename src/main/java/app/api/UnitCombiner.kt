/*
 * Combines two Unit values into Unit, ignoring both inputs.
 */
package app.api

import io.reactivex.functions.BiFunction

object UnitCombiner : BiFunction<Unit, Unit, Unit> {
  override fun apply(t1: Unit, t2: Unit) {}
}
