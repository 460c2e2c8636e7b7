package app.algorithm.item

import app.store2.ViewModelState

/**
 * One row of a list of shared algorithm sessions. status is 0 when the local copy is current
 * (open), 1 when there is no local copy (download) and 2 when the remote version is newer (update).
 */
data class ImportSessionModel(
        @JvmField val id: String,
        @JvmField val userId: String,
        @JvmField val puzzle: Int,
        @JvmField val title: String,
        @JvmField val count: Int,
        @JvmField val isPublic: Boolean,
        @JvmField var status: Int
) : ViewModelState
