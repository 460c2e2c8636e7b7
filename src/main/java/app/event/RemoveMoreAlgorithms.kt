package app.event

/**
 * Payload-free bus event: the row of candidate algorithm buttons is hidden.
 */
object RemoveMoreAlgorithms
