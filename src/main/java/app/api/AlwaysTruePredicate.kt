/*
 * Returns true for every map, whatever its contents.
 */
package app.api

import io.reactivex.functions.Function

object AlwaysTruePredicate : Function<Map<String, Any>, Boolean> {
  override fun apply(t: Map<String, Any>): Boolean {
    return true
  }
}
