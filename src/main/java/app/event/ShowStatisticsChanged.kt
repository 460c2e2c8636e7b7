/*
 * Mutation wrapping a single boolean show flag, with value equality.
 */
package app.event

import app.store2.Mutation

data class ShowStatisticsChanged(val show: Boolean): Mutation
