/*
 * Mutable view state for the sync screen: whether a sync is running, download flags, per-kind
 * counts and whether the sync finished.
 */
package app.login

data class SyncDataModel(var isSync: Boolean = false,
                         var downloadSolve: Boolean = false,
                         var downloadSession: Boolean = false,
                         var solveCount: Int = 0,
                         var sessionCount: Int = 0,
                         var briveRiaCount: Int = 0,
                         var algorithmCount: Int = 0,
                         var complete: Boolean = false) : app.store2.ViewModelState
