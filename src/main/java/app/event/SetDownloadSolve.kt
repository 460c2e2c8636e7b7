/*
 * Mutation wrapping a single boolean download flag, with value equality.
 */
package app.event

import app.store2.Mutation

data class SetDownloadSolve(val download: Boolean): Mutation
