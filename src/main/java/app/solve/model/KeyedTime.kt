package app.solve.model

/**
 * A solve time as uploaded: encode() gives its penalty and milliseconds.
 */
typealias KeyedTime = SolveTime
