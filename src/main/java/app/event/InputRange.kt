/*
 * Holds a prefix string with integer min and max values as one value.
 */
package app.event

data class InputRange(val prefix: String, val min: Int, val max: Int)
