package app.data.api.request

/**
 * Sets a case's learning progress (caseId, progress) locally and in the user's case status.
 */
typealias ModifyProgressRequest = app.algorithm.sync.UpdateCaseProgressTask
