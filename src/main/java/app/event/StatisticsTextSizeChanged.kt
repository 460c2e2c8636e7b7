/*
 * Mutation carrying a float text size as its only value.
 */
package app.event

import app.store2.Mutation

data class StatisticsTextSizeChanged(val size: Float): Mutation
