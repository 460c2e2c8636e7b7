/*
 * Same as UnitCombiner: both Unit inputs are ignored and Unit is returned.
 */
package app.api

import io.reactivex.functions.BiFunction

object UnitPairCombiner : BiFunction<Unit, Unit, Unit> {
  override fun apply(u1: Unit, u2: Unit) { }
}
