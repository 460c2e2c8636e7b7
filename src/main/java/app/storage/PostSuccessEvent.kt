package app.storage

/**
 * Event carrying the text of a success toast.
 */
data class ShowSuccessToast(
    val toast: String
)
