package app.premium

import app.store2.ViewModelState

/**
 * Defaults mean no data yet: empty strings, gender -1, finish false.
 */
data class WcaVerificationModel(
        var code: String = "",
        var wcaId: String = "",
        var avatar: String = "",
        var username: String = "",
        var gender: Int = -1,
        var finish: Boolean = false
) : ViewModelState
