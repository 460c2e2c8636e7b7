/*
 * Mutation value holding a single integer size, compared by value.
 */
package app.event

import app.store2.Mutation

data class ScrambleImageSizeChanged(val size: Int): Mutation
