package app.premium

import app.store2.ViewModelState

/**
 * Defaults mean no data yet: empty strings, gender -1, finish false.
 */
data class WcaVerificationModel(
        @JvmField
        var code: String = "",
        @JvmField
        var wcaId: String = "",
        var avatar: String = "",
        var username: String = "",
        var gender: Int = -1,
        @JvmField
        var finish: Boolean = false
) : ViewModelState {
    /**
     * True while the sign-in page is still open, that is until the OAuth redirect has given a code.
     */
    val isLoading: Boolean get() = code.isEmpty()
}
