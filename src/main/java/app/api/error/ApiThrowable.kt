package app.api.error

import app.billing.state.AppException

/**
 * The error names the requests and mappers use, each one of the app's AppException values.
 */
object ApiThrowable {
    val NotFound = AppException.NotFoundException
    val UploadFailed = AppException.UploadFailedException
    val TextFormatError = AppException.TextFormatException
    val Unsynced = AppException.Unsynced

    fun LengthException(minLength: Int, maxLength: Int, prefix: String) = AppException.LengthException(minLength, maxLength, prefix)

    fun MessageException(message: String) = AppException.MessageException(message)
}
