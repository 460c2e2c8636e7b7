/*
 * Two global, replaceable string predicates, both null until a caller assigns them.
 */
package app.scramble

object ScrambleValidators {

  var prefixCheck: ((String) -> Boolean)? = null

  var suffixCheck: ((String) -> Boolean)? = null

}
