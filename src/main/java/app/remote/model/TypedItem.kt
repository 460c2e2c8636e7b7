/*
 * Pairs an item with an integer kind code and a selected flag.
 */
package app.remote.model

class TypedItem<T>(
  val item: T,
  val type: Int,
  val selected: Boolean
) {

}
