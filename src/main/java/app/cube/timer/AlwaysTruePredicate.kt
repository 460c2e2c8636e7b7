/*
 * Int predicate that returns true for every value it receives.
 */
package app.cube.timer

object AlwaysTruePredicate : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean = true

}
