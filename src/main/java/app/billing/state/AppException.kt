package app.billing.state

sealed class AppException : Throwable {
    object UserNotFoundException : AppException("User not found.")

    object UploadFailedException : AppException("Upload failed.")

    object NotSupportedException : AppException("Not support.")

    object NotFoundException : AppException("Not found.")

    object VerifyFailedException : AppException("Verify failed, please try again.")

    object EmailOrPasswordException : AppException("Email or password error.")

    object NetworkException : AppException("Network error.")

    /**
     * The data read was not yet confirmed by the server (cached or pending local writes).
     */
    object Unsynced : AppException("Not synced yet, please try again.")

    /**
     * minLength 0 means max only, maxLength Int.MAX_VALUE means min only. E.g. (0, 20, "Name")
     * gives "Name max length: 20 characters".
     */
    class LengthException(minLength: Int, maxLength: Int, prefix: String) : AppException(
        if (minLength == 0) {
            "${if (prefix.isNotEmpty()) "$prefix max" else "Max"} length: $maxLength characters"
        } else if (maxLength == Int.MAX_VALUE) {
            "${if (prefix.isNotEmpty()) "$prefix min" else "Min"} length: $minLength characters"
        } else {
            "$prefix should be at $minLength–$maxLength characters"
        }
    )

    object TextFormatException : AppException("Text format error.")

    object UserAlreadyExistsException : AppException("User already exists.")

    class MessageException(message: String) : AppException(message)

    class Generic(throwable: Throwable) : AppException(throwable)

    // Generic constructor for AppException with a Throwable argument
    constructor(throwable: Throwable) : super(throwable) {
        // A cause without a message gives an empty errorMessage, never null.
        errorMessage = (throwable.message ?: "")
    }

    // Generic constructor for AppException with a String message argument
    constructor(message: String) : super(message) {
        this.errorMessage = message
    }

    /**
     * For WrappedException this is the cause's own message, not the Throwable message built from
     * the cause.
     */
    val errorMessage: String

    /**
     * The message shown to the user, errorMessage.
     */
    override val message: String get() = errorMessage
}
