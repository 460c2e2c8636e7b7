package app.core.main.data.api.solve

/** Deletes the solves with the given ids. */
typealias DeleteSolvesRequest = app.solve.sync.SolveIdsSync
