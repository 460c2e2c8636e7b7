/*
 * Holds one scramble string together with its eigenvalues string as an immutable value pair.
 */
package app.algorithm.dao

data class ScrambleModel(val scramble: String, val eigenvalues: String)
