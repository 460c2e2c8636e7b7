package app.migration.api.request

/**
 * Sets one case's learning progress, locally and for the signed-in user's status document.
 */
typealias ModifyProgressRequest = app.algorithm.sync.UpdateCaseProgressTask
