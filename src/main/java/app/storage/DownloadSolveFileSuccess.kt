/*
 * A Mutation holding a single Long, created, that defaults to 0.
 */
package app.storage

import app.store2.Mutation

data class DownloadSolveFileSuccess(
    val created: Long = 0L,
) : Mutation
