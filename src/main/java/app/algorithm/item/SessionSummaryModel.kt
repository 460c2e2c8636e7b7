package app.algorithm.item

import app.store2.ViewModelState

/**
 * Row state of an algorithm session, built alike from a local AlgorithmSession and a remote
 * AlgorithmSessionModel; times are epoch milliseconds.
 */
data class SessionSummaryModel(
    val id: String,
    val userId: String,
    val puzzle: Int,
    val name: String,
    val count: Int,
    val versionCode: Int,
    val isPublic: Boolean,
    val created: Long,
    val updated: Long,
) : ViewModelState {
    /**
     * The session's puzzle, as the case list checks it before opening (it opens only the puzzles
     * algorithm sessions support: 0, 1, 2, 6, 7, 8, 9).
     */
    val downloadCount: Int get() = puzzle
}
