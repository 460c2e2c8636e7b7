/*
 * Holds three float values in an immutable value with generated equality.
 */
package app.dodecahedron.layout

data class Params(val a: Float, val b: Float, val c: Float)
