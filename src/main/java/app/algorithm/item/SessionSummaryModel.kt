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
    /** The session's data format version, which the case list checks before opening. */
    val downloadCount: Int get() = versionCode
}
